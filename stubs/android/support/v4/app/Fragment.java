// Stand-in for the support library's Fragment (not served in a form that compiles this code):
// the framework's Fragment.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
