/*
 * Tests the agreement screen that GameActivity opens for a result. Agreeing stores a flag in the
 * app_preferences file and finishes with RESULT_OK. Declining finishes canceled without storing
 * anything, and the back key is ignored. The two links in the text open the user and privacy pages
 * under the local server address.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.other.game.utils.privacygreement.AgreementActivity;
import com.pelradex.sdk.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AgreementTest extends GameTestBase {
    private AgreementActivity open() {
        GameActivity game = start(GameActivity.class);
        game.showAgreement("privacy");
        // The screen must be started for a result, so it is taken from that queue and rebuilt from
        // its intent.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(AgreementActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementActivity.class, started.intent).setup().get();
    }

    @Test
    public void agreeStoresTheAcceptanceAndEndsWithOk() {
        AgreementActivity page = open();
        find(page.getWindow().getDecorView(), "同意").performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getBoolean("agreement_accepted", false));
    }

    @Test
    public void declineEndsCanceledAndBackIsIgnored() {
        AgreementActivity page = open();
        // Back must not close the page, so the user has to choose.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        find(page.getWindow().getDecorView(), "不同意").performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // Declining leaves no key at all, not a stored false.
        assertFalse(app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).contains("agreement_accepted"));
    }

    @Test
    public void linksOpenTheConfiguredAddresses() {
        AgreementActivity page = open();
        // Walks a fixed view tree: the content root, its first child card, the card's second
        // child, whose first child holds the text. Any layout change breaks these indices.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup card = (ViewGroup) root.getChildAt(0);
        TextView text = (TextView) ((ViewGroup) card.getChildAt(1)).getChildAt(0);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The test relies on the first span being the user-agreement link and the second the
        // privacy link.
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        // Each click starts a view intent, which is read off before the next click.
        Intent user = shadowOf(page).getNextStartedActivity();
        links[1].onClick(text);
        Intent privacy = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, user.getAction());
        assertEquals("http://127.0.0.1:18080/agreement/user.html", user.getDataString());
        assertEquals("http://127.0.0.1:18080/agreement/privacy.html", privacy.getDataString());
    }
}
