/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served here).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
