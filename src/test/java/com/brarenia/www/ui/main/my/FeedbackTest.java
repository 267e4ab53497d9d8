package com.brarenia.www.ui.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brarenia.www.R;
import com.brarenia.www.Screens;
import com.brarenia.www.StandIn;
import com.brarenia.www.common.widget.EditTextWapper;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import walletserver.WalletServer;

/**
 * About us leads to the feedback form, which refuses an empty or too long text and posts the
 * feedback to the server (the wallet server's stand-in on loopback).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {

    private static WalletServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop(sServer);
    }

    @After
    public void tearDown() {
        Screens.endProcess();
    }

    @Test
    public void aboutUsLeadsToFeedbackWhichIsCheckedAndPosted() throws Exception {
        Screens.launchApp();
        AboutUsActivity.start(Screens.caller());
        Activity about = Screens.next("about-01", 3000);
        Screens.click(about, R.id.ll_feedback);
        Activity feedback = Screens.next("feedback-01", 3000);
        EditText content = feedback.findViewById(R.id.et_feeback_content);

        shadowOf(feedback).clickMenuItem(R.id.action_complete);
        assertEquals(feedback.getString(R.string.hint_feedback_content), ShadowToast.getTextOfLatestToast());
        content.setText(new String(new char[201]).replace('\0', 'x'));
        shadowOf(feedback).clickMenuItem(R.id.action_complete);
        assertEquals(feedback.getString(R.string.msg_feedback_too_long), ShadowToast.getTextOfLatestToast());
        assertTrue(sServer.feedback.isEmpty());

        content.setText("The receive screen could show the amount");
        ((EditTextWapper) feedback.findViewById(R.id.etw_feeback_contact)).getEtText().setText("me@example.org");
        Screens.save(feedback, "feedback-02-filled");
        shadowOf(feedback).clickMenuItem(R.id.action_complete);
        long end = System.currentTimeMillis() + 5000;
        while (!success(feedback) && System.currentTimeMillis() < end) {
            Screens.settle(50);
        }
        // The server took it.
        assertEquals(1, sServer.feedback.size());
        JsonObject body = sServer.feedback.get(0);
        assertEquals("The receive screen could show the amount", body.get("content").getAsString());
        assertEquals("me@example.org", body.get("contact").getAsString());
        assertEquals(feedback.getString(R.string.success_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertFalse(about.isFinishing());
    }

    private static boolean success(Activity feedback) {
        return feedback.getString(R.string.success_feedback).equals(ShadowToast.getTextOfLatestToast());
    }
}
