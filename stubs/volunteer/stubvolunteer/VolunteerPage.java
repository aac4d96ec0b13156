// Stand-in for the volunteer live and meeting module (another program, which can't be had here): its pages at /VOLUNTEER_LIVE/LIVE and /VOLUNTEER_LIVE/VOLUNTEER_MEETING. It has no pages of its own: it shows which page was opened and with which values.
package stubvolunteer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

public class VolunteerPage extends Activity {
    /** The route of the page this activity stands for. */
    protected String path() {
        return "/VOLUNTEER_LIVE/LIVE";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("志愿者模块页面：" + path());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append("：").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }

    /** The page at /VOLUNTEER_LIVE/VOLUNTEER_MEETING. */
    public static class Meeting extends VolunteerPage {
        @Override
        protected String path() {
            return "/VOLUNTEER_LIVE/VOLUNTEER_MEETING";
        }
    }
}
