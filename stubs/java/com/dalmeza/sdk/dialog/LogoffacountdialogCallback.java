// Stand-in for the platform SDK's account log-off dialog callback.
package com.dalmeza.sdk.dialog;

public interface LogoffacountdialogCallback {
    void logOffDetermine(String string);

    void logOffCancel(String string);
}
