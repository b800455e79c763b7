/*
 * Gives the other chat tests their way into the chats screen, through the map's drawer after
 * sign-in. It also provides a helper that clicks a control inside the list row showing a given
 * text.
 */
package com.ralsato.ui.tokk;

import android.app.Activity;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;

public class TokkActivityTest extends AppTest {

    static Activity openTokk() {
        signIn(EMAIL, PASSWORD);
        Activity map = next();
        ((NavigationView) map.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navigation_item_message, 0);
        return next();
    }

    /** Taps the view with the given id in the list row that shows the text. */
    static void tapRow(Activity activity, String text, int id) {
        waitFor(() -> texts(activity).contains(text));
        View v = find(activity.getWindow().getDecorView(), text);
        // Walks up from the view showing the text to the nearest ancestor that holds a view with
        // the id. If no such ancestor exists, the cast of a non-View parent ends the loop with an
        // exception.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
    }


    @Test
    public void drawerOpensTheChats() {
        Activity tokk = openTokk();
        waitFor(() -> texts(tokk).contains("Aram Petrosyan") && texts(tokk).contains("Lilit Petrosyan"));
    }
}
