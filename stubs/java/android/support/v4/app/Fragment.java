/*
 * Stand-in for the old support library's Fragment, which AndroidX replaced: ARouter's annotation
 * processor (arouter-compiler 1.5.2, not jetified) looks this type up by name and stops without
 * it. Nothing uses it; the app's fragments are androidx.fragment.app.Fragment.
 */
package android.support.v4.app;

public class Fragment {
}
