/*
 * Switches the main content area among five tab fragments. Every tab view shares one click
 * handler, which builds a new fragment for the clicked tab, marks only that tab as selected and
 * replaces whatever sits in main_content. On a fresh start the tutor tab is clicked in code, so
 * the screen never opens empty.
 */
package easy.easyhelper.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import easy.easyhelper.R;
import easy.easyhelper.fragment.CommunityFragment;
import easy.easyhelper.fragment.GoodsFragment;
import easy.easyhelper.fragment.MeFragment;
import easy.easyhelper.fragment.PartyFragment;
import easy.easyhelper.fragment.TutorFragment;

/**
 * Main screen after login: a row of five tabs, each showing its menu fragment. The fragments start
 * their screens with this activity's own intent, which carries the "currentUser" extra.
 */
public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Both loops use this list. onCreate wires listeners to exactly these views, and onClick sets
     * or clears selection on all of them, so a new tab must be added here as well as in the
     * switch.
     */
    private static final int[] TAB_IDS = {R.id.tab_tutor, R.id.tab_goods, R.id.tab_party, R.id.tab_community, R.id.tab_me};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // This is skipped when state is restored, so no fresh tutor fragment is put in
        // main_content on top of what the fragment manager brings back.
        if (savedInstanceState == null) {
            onClick(findViewById(R.id.tab_tutor));
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.tab_goods:
                fragment = new GoodsFragment();
                break;
            case R.id.tab_party:
                fragment = new PartyFragment();
                break;
            case R.id.tab_community:
                fragment = new CommunityFragment();
                break;
            case R.id.tab_me:
                fragment = new MeFragment();
                break;
            // Any id not listed above, including tab_tutor itself, falls through to the tutor
            // fragment.
            default:
                fragment = new TutorFragment();
                break;
        }
        for (int id : TAB_IDS) {
            findViewById(id).setSelected(id == v.getId());
        }
        // replace drops the previous fragment, so each click, even on the tab already shown, puts
        // in a fresh fragment instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }
}
