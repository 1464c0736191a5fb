/*
 * Shows a form for publishing a gathering or activity and saves it to the Bmob backend under the
 * signed-in user's name. onCreate sets up the toolbar back button, reads the User from the
 * launching intent, routes publish clicks to onClick and fills a spinner whose listener keeps
 * partyCategoryString in step with the chosen entry. onClick copies that category code and five
 * text fields into one PartyItem and saves it. On success, the launching intent, extras intact, is
 * retargeted to PartyActivity and started; on failure a toast is shown.
 */
package easy.easyhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import easy.easyhelper.R;
import easy.easyhelper.domain.PartyItem;
import easy.easyhelper.domain.User;

import java.util.ArrayList;

public class PublishPartyActivity extends ActionBarActivity implements View.OnClickListener {

    private Context context;
    /**
     * Holds the launching intent; onSuccess reuses it, extras included, to open the activity list.
     */
    private Intent intent;
    private Toast toast;

    private User user;

    /**
     * Created once in onCreate and refilled on every click, so a second click overwrites and saves
     * this same object again.
     */
    private PartyItem partyItem;

    private EditText partyContentEditText;
    private EditText partyTimeEditText;
    private EditText partyAddressEditText;
    private EditText partyContactEditText;
    private EditText partyDescnEditText;

    /**
     * Holds the category code sent to the backend, not the label shown in the spinner; only
     * onCreate and the selection listener write it.
     */
    private String partyCategoryString;

    private Spinner partySpinner;

    private Button publishPartyButton;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_party);
        //Toolbar初始化
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //设置页面Title
        toolbar.setTitle("相聚");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey600_24dp);
        toolbar.setNavigationContentDescription("zxhback");    //给返回按钮设置描述内容的zxhback属性
        //遍历toolbar对象，通过text值查到返回按钮的view
        ArrayList<View> outViews = new ArrayList<View>();
        // This matches on content description, so it finds the navigation button by the
        // "zxhback" text set above; it must run after setNavigationIcon, since the button has to
        // exist first.
        toolbar.findViewsWithText(outViews, "zxhback", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        //给返回按钮加上监听器
        outViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        context = this;
        //获取当前用户信息
        intent = getIntent();
        // The caller must put the User under the "currentUser" key; the cast throws if another
        // type is stored there, and onClick reads its username on every publish.
        user = (User)intent.getExtras().get("currentUser");
        //实例化一个BmobObject
        partyItem = new PartyItem();
        toast = new Toast(this);

        // Starts as the code for spinner position 0, the entry shown first, so a publish before
        // any selection callback still sends a category that matches the screen.
        partyCategoryString = "PARTY";

        partyContentEditText = (EditText) findViewById(R.id.partyContentEditText);
        partySpinner = (Spinner) findViewById(R.id.partySpinner);
        partyTimeEditText = (EditText) findViewById(R.id.partyTimeEditText);
        partyAddressEditText = (EditText) findViewById(R.id.partyAddressEditText);
        partyContactEditText = (EditText) findViewById(R.id.partyContactEditText);
        partyDescnEditText = (EditText) findViewById(R.id.partyDescnEditText);
        publishPartyButton = (Button) findViewById(R.id.publishPartyButton);

        publishPartyButton.setOnClickListener(this);

        //设置活动类别的Spinner
        String [] spinnerDataResource = {"聚会派对","户外运动","体育健身","棋牌休闲","广场舞"};
        ArrayAdapter<String> spinerAdapter = new ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item, spinnerDataResource);
        partySpinner.setAdapter(spinerAdapter);
        partySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps index to code. For example, picking the third label, position 2, stores
                // "SPORTS". Any position outside 0 to 4 leaves the previous code in place.
                switch (position){
                    case 0:partyCategoryString = "PARTY";
                        break;
                    case 1:partyCategoryString = "OUTDOORGAME";
                        break;
                    case 2:partyCategoryString = "SPORTS";
                        break;
                    case 3:partyCategoryString = "CHESS";
                        break;
                    case 4:partyCategoryString = "DANCE";
                        break;
                    default:break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish_party, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        item.getItemId();

        // No item is handled here, so every selection falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.publishPartyButton:
                partyItem.setUsername(user.getUsername());
                partyItem.setPartycontent(partyContentEditText.getText().toString());
                // The category is the code kept by the spinner listener, while the other fields
                // are read from the text boxes at click time; empty boxes are saved as empty
                // strings.
                partyItem.setPartycategory(partyCategoryString);
                partyItem.setPartyaddress(partyAddressEditText.getText().toString());
                partyItem.setPartytime(partyTimeEditText.getText().toString());
                partyItem.setPartycontact(partyContactEditText.getText().toString());
                partyItem.setPartydescn(partyDescnEditText.getText().toString());

                //存储到网络的后台处理
                partyItem.save(this, new SaveListener() {
                    @Override
                    public void onSuccess() {
                        //将intent中的类设定
                        intent.setClass(context,PartyActivity.class);
                        Toast.makeText(context,"活动发布成功",Toast.LENGTH_SHORT).show();
                        // The retargeted intent still has the currentUser extra, so the list
                        // screen receives the same user.
                        startActivity(intent);

                    }

                    // A failed save is told in a toast; the form stays as entered.
                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(context, "活动发布失败", Toast.LENGTH_SHORT).show();
                    }
                });

                break;

            default:break;

        }
    }
}
