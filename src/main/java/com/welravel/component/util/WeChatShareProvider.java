/*
 * Empty FileProvider subclass that adds no behaviour of its own.
 */
package com.welravel.component.util;

import androidx.core.content.FileProvider;

public class WeChatShareProvider extends FileProvider {}
