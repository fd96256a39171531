package com.cydanix.library.ui.invitefriends;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The invite friends screen. Its screen is another part of the program; here it is the target of
 * getInviteFriendsIntent, which carries the source context as an extra.
 */
public class InviteFriendsActivity extends AppCompatActivity {

    public static final String KEY_SOURCE_CONTEXT = "sourceContext";

    public static Intent getInviteFriendsIntent(Context context, InviteFriendsPresenter.SourceContext sourceContext) {
        return new Intent(context, InviteFriendsActivity.class)
                .putExtra(KEY_SOURCE_CONTEXT, sourceContext);
    }
}
