/*
 * Observer whose eventId, fixed at construction, chooses what onChanged does with each value: ids
 * 0 to 2 log an Integer, String or User under a fixed tag, id 3 ignores the value, and any other
 * id passes a String to LoginDialogFragment.
 */
package app.purchase;

import androidx.lifecycle.Observer;

import app.logging.LogManager;
import app.logging.LogTree;

import com.britefen.user.datastore.User;
import com.britefen.user.ui.login.LoginDialogFragment;

public final class EventObserver2 implements Observer {
    public final int eventId;

    public EventObserver2(int event) {
        this.eventId = event;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case casts the value to the type its id expects, so an observer attached to data of
        // a different type throws ClassCastException on the first non-null change.
        switch (eventId) {
            case 0: {
                Integer enterTimes = (Integer) value;
                LogTree logTree = LogManager.tree;
                logTree.setTag("enterTimes");
                logTree.logDebug("time is " + enterTimes);
                break;
            }
            case 1: {
                String token = (String) value;
                LogTree logTree = LogManager.tree;
                logTree.setTag("NewVIPSubscriptionFragment");
                logTree.logDebug("token is " + token);
                break;
            }
            case 2: {
                User user = (User) value;
                LogTree logTree = LogManager.tree;
                logTree.setTag("VIPSubscriptionActivity");
                logTree.logDebug("user is " + user);
                break;
            }
            case 3: {
                // Nothing is done with this value
                break;
            }
            default: {
                String token = (String) value;
                LoginDialogFragment.onViewCreatedLambda1(token);
                break;
            }
        }
    }
}
