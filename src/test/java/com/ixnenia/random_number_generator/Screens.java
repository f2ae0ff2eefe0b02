package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnenia.random_number_generator.clsSqlite.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a user would: from MainActivity, by taps, menus and the Back key. */
class Screens {

    /** Starts MainActivity and taps the tool at this row. */
    static Activity openTool(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        row(main.findViewById(R.id.recyclerviewItem), row).performClick();
        return follow(main);
    }

    /** Opens the screen that this one just started. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        idle(100);
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; AsyncTasks work on real threads meanwhile. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle(50);
            Thread.sleep(10);
        }
    }

    static void setText(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view of this row, laid out in a list tall enough to show every row. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of view id in each row of the list. */
    static List<String> rows(Activity screen, int listId, int id) {
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The first column of each row the query gives. */
    static List<String> column(String sql) {
        Cursor cursor = new Database(RuntimeEnvironment.getApplication(), "dbrandomnumber.sqlite", null, 1).GetData(sql);
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) values.add(cursor.getString(0));
        cursor.close();
        return values;
    }
}
