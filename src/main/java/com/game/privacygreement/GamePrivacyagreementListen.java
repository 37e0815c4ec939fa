/*
 * Privacy-consent outcomes: confirmed earlier, confirmed now, or cancelled.
 */
package com.game.privacygreement;

public interface GamePrivacyagreementListen {
    void onAlreadyConfirm();

    void onClickConfirm();

    void onClickCancel();
}
