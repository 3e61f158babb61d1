/*
 * Carries the tips dialog's answer: true for agree, false otherwise.
 */
package permissions.tools;

public interface ITipsResultCallback {
    void onResult(boolean isAgreed);
}
