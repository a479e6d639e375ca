/*
 * Wraps the app's private "share_pref" preferences file, holding a launch counter, a reader
 * counter, a help-shown marker and a more-apps flag. Getters fall back to defaults when a key was
 * never written: 0 for counts and "no" for the strings. Each setter queues its write with apply,
 * so the call returns before it reaches disk.
 */
package app.settings;

import soltelin.accounting.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsStore
{
    private Context context;
    private SharedPreferences prefs;

    public PrefsStore(Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences("share_pref", Context.MODE_PRIVATE);
    }

    public int getLaunchCount()
    {
        return prefs.getInt("launch_count", 0);
    }

    public String getHelpShown()
    {
        return prefs.getString("help_shown", "no");
    }

    public int getReaderCount()
    {
        return prefs.getInt("reader_count", 0);
    }

    public boolean isFirstLaunch()
    {
        // True while launch_count is at its default 0 or negative, so it stays true until
        // setLaunchCount stores a positive value.
        return getLaunchCount() <= 0;
    }
    public boolean isMoreAppsEnabled()
    {
        // Only the exact string "yes" counts as enabled; a missing key or any other value reads as
        // false.
        if (prefs.getString("more_apps", "no").equals("yes")) {
            return true;
        } else {
            return false;
        }
    }

    public void setLaunchCount(int count)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("launch_count", count);
        editor.apply();
        // The app's name string is used as the log tag.
        Log.d(context.getString(R.string.app_name), "Launch Count : " + Integer.toString(count));
    }

    public void setHelpShown(String shown)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("help_shown", shown);
        editor.apply();
    }

    public void enableMoreApps()
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("more_apps", "yes");
        editor.apply();
    }

    public void setReaderCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("reader_count", count);
        editor.apply();
    }
}
