/*
 * Robolectric tests that carry each kind of post through its screens. Each test starts a list
 * screen with listIntent and fills in the form. It then chains three steps, each handing the next
 * screen on: openForm (the list is empty, the menu opens the form), publish (the button, the toast
 * and the reopened list) and read (the one row, the header picture and the detail screen). The
 * tutor and party tests reopen the list with another category to show that rows are filtered by
 * the category extra. The last test stores posts with no texts straight into the store and checks
 * that every list shows them as blank rows.
 */
package easy.easyhelper;

import static easy.easyhelper.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import easy.easyhelper.activity.AppointmentActivity;
import easy.easyhelper.activity.CallBoardActivity;
import easy.easyhelper.activity.PartyActivity;
import easy.easyhelper.activity.SeekHelpActivity;
import easy.easyhelper.activity.TutorActivity;
import easy.easyhelper.domain.CallBoardItem;
import easy.easyhelper.domain.FriendAppointment;
import easy.easyhelper.domain.PartyItem;
import easy.easyhelper.domain.SeekHelpItem;
import easy.easyhelper.domain.TutorItem;
import easy.easyhelper.listview.PullToZoomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each kind of post: published from its list screen's menu, listed, read, and each screen closed. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * Every list screen here holds a PullToZoomListView; the cast fails on any other view.
     */
    private static PullToZoomListView list(Activity activity, int id) {
        return (PullToZoomListView) activity.findViewById(id);
    }

    /** Opens the publish form from the list screen's menu; the list holds no post yet. */
    private static Activity openForm(Activity list, int listId, int menuId) {
        // This emptiness check holds only if each test starts with empty tables, since every test
        // publishes or stores posts.
        assertEquals(0, rows(list(list, listId)));
        menu(list, menuId);
        // follow gives the screen the menu item started, which is the form.
        return follow(list);
    }

    /** Publishes the filled form and follows to the list screen it opens again. */
    private static Activity publish(Activity form, int buttonId, String toast) {
        click(form, buttonId);
        // The store reports success through a callback posted to the main looper, so this toast
        // and the intent that follow reads exist only once that queued work has run.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Activity list = follow(form);
        // The reopened list is taken before the form is closed, and the form is then closed so
        // that it does not stay open.
        back(form);
        return list;
    }

    /** Checks the only row's two texts and the header picture, then opens the post. */
    private static Activity read(Activity list, int listId, int nameId, String name, int secondId, String second) {
        PullToZoomListView listView = list(list, listId);
        // Exactly one row is expected, the post just published.
        assertEquals(1, rows(listView));
        View row = row(listView, 0);
        assertEquals(name, text(row, nameId));
        assertEquals(second, text(row, secondId));
        // The list's header must show a picture even though no post sets one.
        assertNotNull(listView.getHeaderView().getDrawable());
        tapRow(listView, 0);
        Activity show = follow(list);
        // The list screen is closed once the detail screen is captured; the caller closes the
        // detail screen.
        back(list);
        return show;
    }

    @Test
    public void tutorPostOfTheChosenCategory() {
        // The list opens on the middle-school category, and the post is expected to be filed under
        // it.
        Activity form = openForm(start(listIntent(TutorActivity.class, "tutorcategory", "MIDDLESCHOOL")), R.id.tutorListview, R.id.item_tutor);
        type(form, R.id.tutorSubjectEditText, "数学");
        ((Spinner) form.findViewById(R.id.tutorSpinner)).setSelection(1);
        // Lets any callback the spinner posts for the new selection run before the remaining
        // fields are typed and the form is published.
        idle();
        type(form, R.id.tutorAddressEditText, "二号楼");
        type(form, R.id.tutorTimeEditText, "周六");
        type(form, R.id.tutorContactEditText, "138");
        type(form, R.id.tutorDescnEditText, "初二");
        Activity list = publish(form, R.id.publishTutorButton, "找家教信息发布成功");

        // A copy of the reopened list's intent with only the category changed; it showing no rows
        // proves the list filters by "tutorcategory".
        Intent otherCategory = new Intent(list.getIntent()).putExtra("tutorcategory", "PRIMARYSCHOOL");
        assertEquals(0, rows(list(start(otherCategory), R.id.tutorListview)));

        // A tutor row shows the subject, then the address.
        Activity show = read(list, R.id.tutorListview, R.id.subjectItemName, "数学", R.id.subjectItemAddress, "二号楼");
        assertEquals("数学", text(show, R.id.tutorSubjectTextView));
        assertEquals("二号楼", text(show, R.id.tutorAddressTextView));
        assertEquals("周六", text(show, R.id.tutorTimeTextView));
        assertEquals("138", text(show, R.id.tutorContactTextView));
        assertEquals("初二", text(show, R.id.tutorDescnTextView));
        back(show);
    }

    @Test
    public void appointmentPost() {
        // The appointment list takes no category, so no extra is passed.
        Activity form = openForm(start(listIntent(AppointmentActivity.class, null, null)), R.id.appointmentListview, R.id.item_appointment);
        type(form, R.id.appointmentContentEditText, "打球");
        type(form, R.id.appointmentAddressEditText, "球场");
        type(form, R.id.appointmentTimeEditText, "周日");
        type(form, R.id.appointmentContactEditText, "139");
        type(form, R.id.appointmentDescnEditText, "两人");
        Activity list = publish(form, R.id.publishAppointmentButton, "相约信息发布成功");

        Activity show = read(list, R.id.appointmentListview, R.id.appointmentItemName, "打球", R.id.appointmentItemAddress, "球场");
        assertEquals("打球", text(show, R.id.appointmentContentTextView));
        assertEquals("球场", text(show, R.id.appointmentAddressTextView));
        assertEquals("周日", text(show, R.id.appointmentTimeTextView));
        assertEquals("139", text(show, R.id.appointmentContactTextView));
        // The description is compared after trimming, so whitespace around the shown text does not
        // fail the test.
        assertEquals("两人", text(show, R.id.appointmentDescnTextView).trim());
        back(show);
    }

    @Test
    public void helpRequestTakesTheUsersAddress() {
        // The help form has no address field.
        Activity form = openForm(start(listIntent(SeekHelpActivity.class, null, null)), R.id.seekHelpListview, R.id.item_seek_help);
        type(form, R.id.seekHelpItemNameEditText, "借梯子");
        type(form, R.id.seekHelpItemTimeEditText, "今晚");
        type(form, R.id.seekHelpItemContactEditText, "137");
        type(form, R.id.seekHelpItemDescnEditText, "换灯");
        Activity list = publish(form, R.id.publishSeekHelpItemButton, "求助信息发布成功");

        // The row's second text is "一号楼", the address of the user the post is published under, not
        // a typed value.
        Activity show = read(list, R.id.seekHelpListview, R.id.seekHelpItemName, "借梯子", R.id.seekHelpItemAddress, "一号楼");
        assertEquals("借梯子", text(show, R.id.seekHelpNameTextView));
        assertEquals("今晚", text(show, R.id.seekHelpTimeTextView));
        assertEquals("137", text(show, R.id.seekHelpContactTextView));
        assertEquals("换灯", text(show, R.id.seekHelpDescnTextView).trim());
        back(show);
    }

    @Test
    public void partyPostOfTheChosenCategory() {
        // The party list opens on the chess category.
        Activity form = openForm(start(listIntent(PartyActivity.class, "partycategory", "CHESS")), R.id.partyListview, R.id.item_party);
        type(form, R.id.partyContentEditText, "象棋");
        ((Spinner) form.findViewById(R.id.partySpinner)).setSelection(3);
        // As in the tutor test, this lets the spinner's posted selection callback run before the
        // remaining fields are typed and the form is published.
        idle();
        type(form, R.id.partyTimeEditText, "周五");
        type(form, R.id.partyAddressEditText, "活动室");
        type(form, R.id.partyContactEditText, "136");
        type(form, R.id.partyDescnEditText, "自带棋");
        Activity list = publish(form, R.id.publishPartyButton, "活动发布成功");

        Intent otherCategory = new Intent(list.getIntent()).putExtra("partycategory", "DANCE");
        // Dance is a category other than chess, so no row shows, which proves the party list
        // filters by "partycategory".
        assertEquals(0, rows(list(start(otherCategory), R.id.partyListview)));

        Activity show = read(list, R.id.partyListview, R.id.partyItemName, "象棋", R.id.partyItemAddress, "活动室");
        assertEquals("象棋", text(show, R.id.partyNameTextView));
        assertEquals("活动室", text(show, R.id.partyAddressTextView));
        assertEquals("周五", text(show, R.id.partyTimeTextView));
        assertEquals("136", text(show, R.id.partyContactTextView));
        assertEquals("自带棋", text(show, R.id.partyDescnTextView).trim());
        back(show);
    }

    @Test
    public void noticeShowsItsAuthorAndTime() {
        Activity form = openForm(start(listIntent(CallBoardActivity.class, null, null)), R.id.callBoardListview, R.id.item_call_board);
        type(form, R.id.callBoardNameEditText, "停水");
        type(form, R.id.callBoardContentEditText, "明天停水");
        Activity list = publish(form, R.id.publishCallBoardButton, "公告发布成功");

        // A notice row's second text is the author's name, not an address.
        Activity show = read(list, R.id.callBoardListview, R.id.callBoardItemName, "停水", R.id.callBoardItemAddress, "zhang");
        assertEquals("停水", text(show, R.id.callBoardItemNameTextView));
        assertEquals("明天停水", text(show, R.id.callBoardItemContentTextView).trim());
        assertEquals("zhang", text(show, R.id.callBoardItemUserTextView));
        // Only non-emptiness is checked, because the time is stamped from the clock when the post
        // is saved.
        assertFalse(text(show, R.id.callBoardItemTimeTextView).isEmpty());
        back(show);
    }

    /** The only row of the list that the intent opens shows two empty texts. */
    private static void blankRow(Intent intent, int listId, int nameId, int secondId) {
        // Row 0 is the only row, since each table holds one stored post.
        View row = row(list(start(intent), listId), 0);
        assertEquals("", text(row, nameId));
        assertEquals("", text(row, secondId));
    }

    @Test
    public void postsStoredWithoutTextsAreListedBlank() {
        // The party and tutor posts get the categories the intent names, or their lists would
        // filter them out; the other three kinds take no category.
        PartyItem party = new PartyItem();
        party.setPartycategory("CHESS");
        store(party);
        TutorItem tutor = new TutorItem();
        tutor.setTutorcategory("MIDDLESCHOOL");
        store(tutor);
        store(new FriendAppointment());
        store(new SeekHelpItem());
        store(new CallBoardItem());
        // One intent carries both category extras, so it can open every list in turn; each screen
        // reads only its own key.
        Intent intent = listIntent(PartyActivity.class, "partycategory", "CHESS").putExtra("tutorcategory", "MIDDLESCHOOL");
        blankRow(intent, R.id.partyListview, R.id.partyItemName, R.id.partyItemAddress);
        // setClass changes this same intent and returns it, so each later call reuses the extras
        // set above.
        blankRow(intent.setClass(RuntimeEnvironment.getApplication(), TutorActivity.class), R.id.tutorListview, R.id.subjectItemName, R.id.subjectItemAddress);
        blankRow(intent.setClass(RuntimeEnvironment.getApplication(), AppointmentActivity.class), R.id.appointmentListview, R.id.appointmentItemName, R.id.appointmentItemAddress);
        blankRow(intent.setClass(RuntimeEnvironment.getApplication(), SeekHelpActivity.class), R.id.seekHelpListview, R.id.seekHelpItemName, R.id.seekHelpItemAddress);
        blankRow(intent.setClass(RuntimeEnvironment.getApplication(), CallBoardActivity.class), R.id.callBoardListview, R.id.callBoardItemName, R.id.callBoardItemAddress);
    }
}
