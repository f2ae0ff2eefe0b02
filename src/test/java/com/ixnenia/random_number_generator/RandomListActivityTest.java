/*
 * Tests the list picker (tool 2). It covers the starting list "1 -> 10", adding items (newest
 * first, with empty input refused) and drawing one item onto the flip card. It also creates,
 * renames and deletes named lists through the list popup menu, and deletes an item with its row
 * icon. A second test fills the lists up to the cap of ten. The helpers type into the latest
 * dialog and save, pick an entry from the list popup menu, and read the shown item rows.
 */
package com.ixnenia.random_number_generator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RandomListActivityTest {

    /**
     * Acts on the most recent dialog, so it must follow the action that opened it. The add-item
     * dialog stays the latest across several saves in a row.
     */
    static void typeAndSave(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtBaihocDialogBH)).setText(text);
        dialog.findViewById(R.id.btnSaveDialogBH).performClick();
        Screens.idle(100);
    }

    static void listMenu(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(R.id.menu_action_list);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen menu item, the same as tapping it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        Screens.idle(100);
    }

    static List<String> items(Activity screen) {
        return Screens.rows(screen, R.id.recyclerviewNamelist, R.id.textviewNamelistItem);
    }

    @Test
    public void keepsNamedListsAndPicksOneItem() {
        Activity screen = Screens.openTool(2);
        Spinner lists = screen.findViewById(R.id.spinnerlist);
        // The starting list holds 1 to 10, shown newest first, so 10 leads.
        assertEquals("1 -> 10", lists.getSelectedItem());
        assertEquals(Arrays.asList("10", "9", "8", "7", "6", "5", "4", "3", "2", "1"), items(screen));

        shadowOf(screen).clickMenuItem(R.id.menu_add_item);
        typeAndSave("Alice");
        typeAndSave("Bob");
        // Empty text is refused with a toast and adds nothing, so the list ends at 12 items: 10
        // plus Alice and Bob.
        typeAndSave("");
        assertEquals("Please enter an item", ShadowToast.getTextOfLatestToast());
        List<String> items = items(screen);
        assertEquals(Arrays.asList("Bob", "Alice", "10"), items.subList(0, 3));
        assertEquals(12, items.size());

        // The fab draws one item. After 3000 ms, the card's current face must show one of the
        // list's items.
        screen.findViewById(R.id.fab).performClick();
        Screens.idle(3000);
        ViewFlipper card = screen.findViewById(R.id.viewfliperDialogRandomList);
        String picked = ((TextView) ((ViewGroup) card.getCurrentView()).getChildAt(0)).getText().toString();
        assertTrue(picked, items.contains(picked));
        screen.onBackPressed();

        listMenu(screen, R.id.menu_list_item_addnew);
        typeAndSave("Team");
        assertEquals("Team", lists.getItemAtPosition(0));
        assertEquals("Team", lists.getSelectedItem());
        // A new list goes first in the spinner, becomes selected, and starts with a single sample
        // item.
        assertEquals(Arrays.asList("Sample item"), items(screen));

        listMenu(screen, R.id.menu_list_item_edit);
        typeAndSave("Crew");
        assertEquals("Crew", lists.getSelectedItem());
        // Renaming changes the row in place: there are still two lists, newest id first.
        assertEquals(Arrays.asList("Crew", "1 -> 10"), Screens.column("SELECT nameList FROM tblRandomList ORDER BY id DESC"));

        listMenu(screen, R.id.menu_list_item_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals(1, lists.getCount());
        assertEquals(Arrays.asList("1 -> 10"), Screens.column("SELECT nameList FROM tblRandomList"));
        // tblDetailList drops to 12 rows (the first list's 10 plus Alice and Bob), so the deleted
        // list's sample item went with it. The selection falls back to "1 -> 10" with its items
        // unchanged.
        assertEquals("12", Screens.column("SELECT count(*) FROM tblDetailList").get(0));
        assertEquals(items, items(screen));

        listMenu(screen, R.id.menu_list_item_delete);
        // With only one list left, delete is refused with a toast.
        assertEquals("The last list can't be deleted", ShadowToast.getTextOfLatestToast());

        // Row 0 is Bob. Its delete icon removes it from both the screen and tblDetailList.
        Screens.row(screen.findViewById(R.id.recyclerviewNamelist), 0).findViewById(R.id.imageviewDeleteNamelist).performClick();
        assertEquals(items.subList(1, 12), items(screen));
        assertEquals("0", Screens.column("SELECT count(*) FROM tblDetailList WHERE list = 'Bob'").get(0));
    }

    @Test
    public void keepsAtMostTenLists() {
        Activity screen = Screens.openTool(2);
        for (int i = 2; i <= 10; i++) {
            listMenu(screen, R.id.menu_list_item_addnew);
            typeAndSave("List " + i);
        }
        listMenu(screen, R.id.menu_list_item_addnew);
        assertEquals("You can keep at most 10 lists", ShadowToast.getTextOfLatestToast());
        assertEquals("10", Screens.column("SELECT count(*) FROM tblRandomList").get(0));
        assertEquals(10, ((Spinner) screen.findViewById(R.id.spinnerlist)).getCount());
    }
}
