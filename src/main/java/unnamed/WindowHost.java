/*
 * Receives a window callback and a window title from its caller.
 */
package unnamed;

import android.view.Window;

public interface WindowHost {
    void setWindowCallback(Window.Callback windowCallback);
    void setWindowTitle(CharSequence windowTitle);
}
