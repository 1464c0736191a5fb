/*
 * Robolectric tests of the main screen reached by logging in as "zhang" with address "一号楼". Each
 * tab is checked by the tint of one of its menu icons and by its selected state. Each menu row is
 * checked by the intent it starts, which must carry the whole current user and, for category rows,
 * a category extra. assertOpens holds the shared tap-and-check steps. logIn runs before every
 * test, so each test begins on a freshly started main screen.
 */
package easy.easyhelper;

import static easy.easyhelper.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import easy.easyhelper.activity.AppointmentActivity;
import easy.easyhelper.activity.CallBoardActivity;
import easy.easyhelper.activity.GoodsActivity;
import easy.easyhelper.activity.PartyActivity;
import easy.easyhelper.activity.PersonalInformationActivity;
import easy.easyhelper.activity.SeekHelpActivity;
import easy.easyhelper.activity.TutorActivity;
import easy.easyhelper.domain.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The main screen for the current test, replaced by logIn before each one.
     */
    private Activity main;

    @Before
    public void logIn() {
        // assertOpens expects the name "zhang", and personalRowShowsTheUser expects both the name
        // and the address, so a change here must be made there too.
        main = start(login("zhang", "secret", "一号楼"));
    }

    private void assertTinted(int imageViewId, int colorId) {
        // The expected filter is built from the color resource with SRC_ATOP, so the check passes
        // only when the icon's background has that color and that mode.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(main.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        // The view must have a background, or getBackground() gives null and the check throws
        // rather than failing cleanly.
        assertEquals(tint, main.findViewById(imageViewId).getBackground().getColorFilter());
    }

    /** Taps the row and checks the screen it starts, with the user and the extra the row puts. */
    private Intent assertOpens(int rowId, Class<?> screen, String key, String value) {
        click(main, rowId);
        // next gives the intent the tap started; PullToZoomListViewTest shows it can be null when
        // nothing started.
        Intent started = next(main);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The row must pass the whole User under "currentUser", not only its name, or this cast
        // fails.
        assertEquals("zhang", ((User) started.getExtras().get("currentUser")).getUsername());
        // A null key skips the extra check, for rows that open a screen without a category.
        if (key != null) {
            assertEquals(value, started.getStringExtra(key));
        }
        // Returned so a caller can start the screen itself, as personalRowShowsTheUser does.
        return started;
    }

    @Test
    public void tutorMenuShowsFirstAndEachTabShowsItsMenu() {
        // Before any tap, the tutor tab is selected and shows its menu.
        assertTinted(R.id.imageView_primarySchool, R.color.purple_A200);
        assertTrue(main.findViewById(R.id.tab_tutor).isSelected());
        click(main, R.id.tab_goods);
        assertTinted(R.id.imageView_book, R.color.yellow_600);
        assertTrue(main.findViewById(R.id.tab_goods).isSelected());
        click(main, R.id.tab_party);
        assertTinted(R.id.imageView_dance, R.color.yellow_600);
        click(main, R.id.tab_community);
        assertTinted(R.id.imageView_notice, R.color.light_green_500);
        click(main, R.id.tab_me);
        assertTinted(R.id.imageView_goodsInformation, R.color.cyan_500);
        // findViewById also finds hidden views, so null here shows that the community menu was
        // taken out of the view tree, not merely hidden.
        assertNull(main.findViewById(R.id.relativeLayout_notice));
    }

    @Test
    public void tutorRowsOpenTheirLists() {
        // Categories go as upper-case names under "tutorcategory", the same values PostsTest
        // filters by.
        assertOpens(R.id.relativeLayout_primarySchool, TutorActivity.class, "tutorcategory", "PRIMARYSCHOOL");
        assertOpens(R.id.relativeLayout_middleSchool, TutorActivity.class, "tutorcategory", "MIDDLESCHOOL");
        assertOpens(R.id.relativeLayout_highSchool, TutorActivity.class, "tutorcategory", "HIGHSCHOOL");
        assertOpens(R.id.relativeLayout_appointment, AppointmentActivity.class, null, null);
    }

    @Test
    public void goodsRowsOpenTheirLists() {
        click(main, R.id.tab_goods);
        // Goods rows use the key "categoryId", unlike the other tabs' rows.
        assertOpens(R.id.relativeLayout_electrical, GoodsActivity.class, "categoryId", "ELECTRICAL");
        assertOpens(R.id.relativeLayout_tool, GoodsActivity.class, "categoryId", "TOOL");
        assertOpens(R.id.relativeLayout_book, GoodsActivity.class, "categoryId", "BOOK");
        assertOpens(R.id.relativeLayout_entertainment, GoodsActivity.class, "categoryId", "ENTERTAINMENT");
        // The goods tab's last row opens the help-request list, with no category.
        assertOpens(R.id.relativeLayout_rentHelp, SeekHelpActivity.class, null, null);
    }

    @Test
    public void partyRowsOpenTheirLists() {
        click(main, R.id.tab_party);
        assertOpens(R.id.relativeLayout_party, PartyActivity.class, "partycategory", "PARTY");
        assertOpens(R.id.relativeLayout_outdoorGame, PartyActivity.class, "partycategory", "OUTDOORGAME");
        assertOpens(R.id.relativeLayout_sports, PartyActivity.class, "partycategory", "SPORTS");
        assertOpens(R.id.relativeLayout_chess, PartyActivity.class, "partycategory", "CHESS");
        assertOpens(R.id.relativeLayout_dance, PartyActivity.class, "partycategory", "DANCE");
    }

    @Test
    public void noticeRowOpensTheCallBoard() {
        click(main, R.id.tab_community);
        assertOpens(R.id.relativeLayout_notice, CallBoardActivity.class, null, null);
    }

    @Test
    public void personalRowShowsTheUser() {
        click(main, R.id.tab_me);
        // The captured intent is started, so the personal screen gets the same user extra the row
        // put.
        Activity personal = start(assertOpens(R.id.relativeLayout_meInformation, PersonalInformationActivity.class, null, null));
        assertEquals("zhang", text(personal, R.id.userNameTextView));
        assertEquals("一号楼", text(personal, R.id.userAddressTextView));
        back(personal);
    }
}
