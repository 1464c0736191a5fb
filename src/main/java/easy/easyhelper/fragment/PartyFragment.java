/*
 * Builds the activities screen: five category rows, each with a tinted icon, each opening
 * PartyActivity with a category string. onActivityCreated runs after onCreateView has inflated the
 * layout. It looks up icons and rows through the activity, tints each icon in a different color,
 * then sets one listener per row. The listeners share the host activity's launch Intent and change
 * it in place on every click, so the key "partycategory" holds the value from the last row tapped.
 */
package easy.easyhelper.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import easy.easyhelper.R;
import easy.easyhelper.activity.PartyActivity;

public class PartyFragment extends PreferenceFragment{

    private ImageView imageView_party;
    private ImageView imageView_outdoorGame;
    private ImageView imageView_sports;
    private ImageView imageView_chess;
    private ImageView imageView_dance;
    /**
     * Not a copy: this is the Intent the host activity was started with, shared by all five
     * listeners.
     */
    private Intent intent;

    private RelativeLayout party_relativeLayout;
    private RelativeLayout outdoorGame_relativeLayout;
    private RelativeLayout sports_relativeLayout;
    private RelativeLayout chess_relativeLayout;
    private RelativeLayout dance_relativeLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached to the container by the
        // fragment manager, not here.
        View v = inflater.inflate(R.layout.fragment_party, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        intent = getActivity().getIntent();

        // Icons and rows are found with the activity's findViewById. That works only once this
        // fragment's view is in the activity's tree, as it is by onActivityCreated.
        imageView_party = (ImageView)getActivity().findViewById(R.id.imageView_party);
        Drawable drawable_party = getResources().getDrawable(R.drawable.ic_local_bar_grey600_24dp);
        // SRC_ATOP draws the color only where the icon is opaque, turning the grey glyph light
        // green while keeping its outline and transparent edges. The other four icons repeat this
        // with purple, cyan, orange and yellow.
        drawable_party.setColorFilter(getResources().getColor(R.color.light_green_500), PorterDuff.Mode.SRC_ATOP);
        imageView_party.setBackgroundDrawable(drawable_party);

        imageView_outdoorGame = (ImageView)getActivity().findViewById(R.id.imageView_outdoorGame);
        Drawable drawable_outdoorGame = getResources().getDrawable(R.drawable.ic_directions_walk_grey600_24dp);
        drawable_outdoorGame.setColorFilter(getResources().getColor(R.color.purple_A200), PorterDuff.Mode.SRC_ATOP);
        imageView_outdoorGame.setBackgroundDrawable(drawable_outdoorGame);

        imageView_sports = (ImageView)getActivity().findViewById(R.id.imageView_sports);
        Drawable drawable_sports = getResources().getDrawable(R.drawable.ic_terrain_grey600_24dp);
        drawable_sports.setColorFilter(getResources().getColor(R.color.cyan_500), PorterDuff.Mode.SRC_ATOP);
        imageView_sports.setBackgroundDrawable(drawable_sports);

        imageView_chess = (ImageView)getActivity().findViewById(R.id.imageView_chess);
        Drawable drawable_chess = getResources().getDrawable(R.drawable.ic_healing_grey600_24dp);
        drawable_chess.setColorFilter(getResources().getColor(R.color.orange_500), PorterDuff.Mode.SRC_ATOP);
        imageView_chess.setBackgroundDrawable(drawable_chess);

        imageView_dance = (ImageView)getActivity().findViewById(R.id.imageView_dance);
        Drawable drawable_dance = getResources().getDrawable(R.drawable.ic_play_circle_outline_grey600_24dp);
        drawable_dance.setColorFilter(getResources().getColor(R.color.yellow_600), PorterDuff.Mode.SRC_ATOP);
        imageView_dance.setBackgroundDrawable(drawable_dance);

        // Listeners go on these rows rather than on the tinted ImageViews.
        party_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_party);
        outdoorGame_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_outdoorGame);
        sports_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_sports);
        chess_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_chess);
        dance_relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.relativeLayout_dance);

        party_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // putExtra overwrites the previous value, so tapping SPORTS and then PARTY makes
                // PartyActivity receive PARTY only.
                intent.putExtra("partycategory", "PARTY");
                // setClass is reapplied on each click, because until the first click the Intent
                // still carries whatever component the host activity was launched with.
                intent.setClass(getActivity(), PartyActivity.class);
                startActivity(intent);
            }
        });

        outdoorGame_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("partycategory", "OUTDOORGAME");
                intent.setClass(getActivity(), PartyActivity.class);
                startActivity(intent);
            }
        });

        sports_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("partycategory", "SPORTS");
                intent.setClass(getActivity(), PartyActivity.class);
                startActivity(intent);
            }
        });

        chess_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("partycategory", "CHESS");
                intent.setClass(getActivity(), PartyActivity.class);
                startActivity(intent);
            }
        });

        dance_relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last of the five values this screen can send under "partycategory": PARTY,
                // OUTDOORGAME, SPORTS, CHESS and DANCE.
                intent.putExtra("partycategory", "DANCE");
                intent.setClass(getActivity(), PartyActivity.class);
                startActivity(intent);
            }
        });

    }
}
