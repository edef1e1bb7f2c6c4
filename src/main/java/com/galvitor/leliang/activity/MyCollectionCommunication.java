/*
 * Personal-centre menu screen. Its action-bar title is the saved user name, or the saved phone
 * number when no name is stored, and its five entries open other screens. Both values are read
 * from the preference file named by OrderPreperActivity.prefreceName. ButterKnife binding wires
 * one click handler to all five entries.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.utils.PreferencesUtils;

public class MyCollectionCommunication extends BaseActivity {

    /**
     * Preference keys read in onCreate from the OrderPreperActivity.prefreceName file.
     */
    public static final String USERNAME = "user_name";
    public static final String PHONE = "phone";

    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_collection_communication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        String username = PreferencesUtils.getStringPreference( this, OrderPreperActivity.prefreceName, USERNAME, "" );
        // The lookup passes "" as its default, so an empty name sends this branch to the phone
        // fallback; when the phone is empty too, the title stays as it was.
        if(username.equals( "" )){
            String phone = PreferencesUtils.getStringPreference( this, OrderPreperActivity.prefreceName, PHONE, "" );
            if (!TextUtils.isEmpty( phone )) {
                getSupportActionBar().setTitle( phone );
            }
        }else{
            getSupportActionBar().setTitle( username );
        }

        // Binding is what attaches OnClick to the five entry views, so until it runs, taps on them
        // do nothing.
        ButterKnife.bind( this );
    }

    /**
     * One handler serves all five ids and dispatches on view.getId().
     */
    @OnClick({R.id.mycollectCircle, R.id.myTopic, R.id.coolectionTopic, R.id.refundTopic, R.id.mySenselist})
    public void OnClick(View view) {
        if (view.getId() == R.id.mycollectCircle) {
            startActivity( new Intent( this, MyInterestActivity.class ) );
        } else if (view.getId() == R.id.myTopic) {
            Intent it = new Intent( this, MyTieOrCollectionTieActivity.class );
            // The three topic entries all open MyTieOrCollectionTieActivity and differ only in the
            // "tietype" extra (2, 3 or 5), which that screen receives to pick its list.
            it.putExtra( "tietype", 2 );
            startActivity( it );
        } else if (view.getId() == R.id.coolectionTopic) {
            Intent it = new Intent( this, MyTieOrCollectionTieActivity.class );
            it.putExtra( "tietype", 3 );
            startActivity( it );
        } else if (view.getId() == R.id.refundTopic) {
            Intent it = new Intent( this, MyTieOrCollectionTieActivity.class );
            it.putExtra( "tietype", 5 );
            startActivity( it );
        } else if(view.getId()==R.id.mySenselist){
            Intent it = new Intent( this, SenseListCollctionActivity.class );
            startActivity( it );
        }
    }
}
