/*
 * Single-method callback that dialog click listeners invoke on button presses.
 */
package app.pelvevex.dialog;

public interface Callback {
    void OnClick();
}
