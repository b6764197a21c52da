/* Stand-in for the Android Support Library class of this name, which the SmartRefreshLayout AARs
 * (io.github.scwang90 2.1.0) were built against; the support library is not served here. It maps
 * the name onto its androidx successor. */
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {}
