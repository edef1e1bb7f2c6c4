/*
 * Hosts a settings screen whose headers come from an XML resource, plus a fragment that picks the
 * API base address the app uses. The address is either one of four preset services, chosen with
 * mutually exclusive checkboxes, or a typed custom URL, and two switches decide which source
 * applies. InitTextSummary recomputes the address whenever the fragment resumes, an item is
 * clicked or one of the two text fields changes. It shows the address in summaries and the
 * category title, and saves it, together with the picture address, into the app preference file. A
 * restart item schedules a relaunch one second later and ends the process.
 */
package com.galvitor.leliang.Preferences;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.utils.PreferencesUtils;

import java.util.List;

public class PreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        // Each header in the settingprefrence resource names the fragment to open, and onCreate
        // adds nothing further.
        loadHeadersFromResource(R.xml.settingprefrence, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

    /**
     * Receives two kinds of callbacks: SharedPreferences changes, used for the two text fields,
     * and per-preference change events, used for the four service checkboxes and the two switches.
     */
    public static class prefer1 extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {
        /**
         * Default shared preferences of the host activity; the typed URL texts are read back from
         * here by key.
         */
        SharedPreferences settings;

        private EditTextPreference url;
        private EditTextPreference picurl;
        private PreferenceCategory pfc;
        /**
         * Keys under which InitTextSummary stores the chosen API and picture addresses in the
         * AppApplication.PREFERENCE_NAME file.
         */
        public static final String CURRENTPREFRE = "prefren";
        public static final String CURRENTPREFRE_PIC = "prefren_pic";

        /**
         * Starting value for the API address; it stays in effect when neither switch is on.
         */
        public static final String DEFAULTURL = "http://test.backend.example/app/appApi/";
        /**
         * Picture address saved when the custom picture field is empty.
         */
        public static final String DEFAULTPICURL = "";
        private Preference restartApp;
        private CheckBoxPreference serviceTest;
        private CheckBoxPreference serviceRuibo;
        private CheckBoxPreference serviceLujianan;
        private CheckBoxPreference serviceGuoXiao;
        private SwitchPreference lastSwitch;
        private SwitchPreference afterSwitch;

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // The findPreference lookups below find their preferences only if these keys are
            // declared in pres1.
            addPreferencesFromResource(R.xml.pres1);


            settings = PreferenceManager.getDefaultSharedPreferences(getActivity());


            url = (EditTextPreference) getPreferenceScreen().findPreference("edittext_custom_url");
            picurl = (EditTextPreference) getPreferenceScreen().findPreference("edittext_custom_pic_url");
            pfc = (PreferenceCategory) getPreferenceScreen().findPreference("current_key");
            restartApp = (Preference) getPreferenceScreen().findPreference("restartApp");

            restartApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The dialog is not cancelable, so only the confirm or the back-out button
                    // closes it.
                    final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                    normalDialog.setMessage("重启APP吗？");
                    normalDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    // Wraps this package's own launch intent in a one-shot
                                    // PendingIntent, asks AlarmManager to fire it 1000 ms from now
                                    // on the wall clock, and then exits the process so the alarm
                                    // starts the app again.
                                    Intent intent = getActivity().getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                                    PendingIntent restartIntent = PendingIntent.getActivity(getActivity().getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                    AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
                                    System.exit(0);
                                    dialog.dismiss();
                                }
                            });
                            normalDialog.setNegativeButton("点错了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.dismiss();

                                        }
                                    });

                            normalDialog.setCancelable(false);
                            AlertDialog alertDialog = normalDialog.create();
                            alertDialog.show();

                            return true;


                }
            });
            // All six two-state preferences report to onPreferenceChange on this fragment, which
            // keeps the checkboxes exclusive and the switches exclusive.
            serviceTest = (CheckBoxPreference) getPreferenceScreen().findPreference("service_test");
            serviceRuibo = (CheckBoxPreference) getPreferenceScreen().findPreference("service_dev_a");
            serviceLujianan = (CheckBoxPreference) getPreferenceScreen().findPreference("service_dev_b");
            serviceGuoXiao = (CheckBoxPreference) getPreferenceScreen().findPreference("service_dev_c");
            serviceTest.setOnPreferenceChangeListener(this);
            serviceRuibo.setOnPreferenceChangeListener(this);
            serviceLujianan.setOnPreferenceChangeListener(this);
            serviceGuoXiao.setOnPreferenceChangeListener(this);
            afterSwitch = (SwitchPreference) getPreferenceScreen().findPreference("after_checkbox_preference");
            lastSwitch = (SwitchPreference) getPreferenceScreen().findPreference("last_checkbox_preference");
            lastSwitch.setOnPreferenceChangeListener(this);
            afterSwitch.setOnPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the two text-field keys refresh the summaries here; checkbox and switch changes
            // go through onPreferenceChange instead.
            if (key.equals("edittext_custom_url")) {
                InitTextSummary();
            }
            if (key.equals("edittext_custom_pic_url")) {
                InitTextSummary();
            }
        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                             Preference preference) {

            // Recomputes on every click, so the title and the saved address follow whatever the
            // checkboxes and switches now show.
            InitTextSummary();

            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }

        /**
         * Decides the API address in order: if afterSwitch is on, checkyuset picks a preset;
         * otherwise, if lastSwitch is on and the custom field has text, that text is used;
         * otherwise DEFAULTURL stays. For example, with afterSwitch on and only service_dev_b
         * checked, the third preset is chosen. The picture address ignores both switches and is
         * the typed value or an empty string.
         */
        public void InitTextSummary() {
            String currentUrl = DEFAULTURL;
            String currentPicUrl = DEFAULTPICURL;
            // When the custom URL preference was not found, nothing is shown or saved.
            if (url != null) {
                if (afterSwitch.isChecked()){
                     currentUrl = checkyuset();
                }else if (lastSwitch.isChecked()){
                     if (TextUtils.isEmpty(url.getText())) {
                         url.setSummary("请输入接口地址，例如 http://demo.dotnetcms.org/worklog/");
                     } else {
                         // The "xxx" fallback appears only if the stored key is missing while the
                         // field still reports text.
                         String txt = settings.getString("edittext_custom_url", "xxx");
                         url.setSummary("当前地址：" + txt);
                         currentUrl = txt;
                     }
                }

                // The custom URL summary is refreshed whichever source decided currentUrl, so the
                // typed value stays visible even while a preset is active.
                if (TextUtils.isEmpty(url.getText())) {
                    url.setSummary("请输入接口地址，例如 http://demo.dotnetcms.org/worklog/");
                } else {
                    String txt = settings.getString("edittext_custom_url", "xxx");
                    url.setSummary("当前地址：" + txt);

                }

                if (TextUtils.isEmpty(picurl.getText())) {
                    picurl.setSummary("请输入图片接口地址，例如 http://203.0.113.10:8000/");
                } else {
                    String txt = settings.getString("edittext_custom_pic_url", "http://203.0.113.10:8000/");
                    picurl.setSummary("当前地址：" + txt);
                    currentPicUrl = txt;
                }

                // The category title shows the address actually chosen, and the two saves below
                // publish it for readers of the AppApplication.PREFERENCE_NAME file.
                pfc.setTitle("当前地址：" + currentUrl);
                PreferencesUtils.setStringPreferences(getActivity(), AppApplication.PREFERENCE_NAME, CURRENTPREFRE, currentUrl);
                PreferencesUtils.setStringPreferences(getActivity(), AppApplication.PREFERENCE_NAME, CURRENTPREFRE_PIC, currentPicUrl);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            InitTextSummary();
            // Registration lasts only while the fragment is resumed and is paired with the removal
            // in onPause.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        /**
         * Returning true lets every change be stored. Turning one switch on turns the other off,
         * but turning a switch off leaves the other as it is, so both can end up off. Checking a
         * service box unchecks the other three; for example, checking service_dev_a while
         * service_test is checked clears service_test.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object o) {
            String key = preference.getKey();
            // The Boolean cast relies on this listener being attached only to checkboxes and
            // switches.
            if ("after_checkbox_preference".equals(key) && ((Boolean)o)){
                lastSwitch.setChecked(false);
            }
            if ("last_checkbox_preference".equals(key) && ((Boolean)o)){
                afterSwitch.setChecked(false);
            }
            // The service choices are mutually exclusive
            switch (key) {
                case "service_test":
                    if (((Boolean)o).booleanValue()) {
                        serviceRuibo.setChecked(false);
                        serviceLujianan.setChecked(false);
                        serviceGuoXiao.setChecked(false);
                    }
                    break;
                case "service_dev_a":
                    if (((Boolean)o).booleanValue()) {
                        serviceTest.setChecked(false);
                        serviceLujianan.setChecked(false);
                        serviceGuoXiao.setChecked(false);
                    }
                    break;
                case "service_dev_b":
                    if (((Boolean)o).booleanValue()) {
                        serviceRuibo.setChecked(false);
                        serviceTest.setChecked(false);
                        serviceGuoXiao.setChecked(false);
                    }
                    break;
                case "service_dev_c":
                    if (((Boolean)o).booleanValue()) {
                        serviceRuibo.setChecked(false);
                        serviceLujianan.setChecked(false);
                        serviceTest.setChecked(false);
                    }
                    break;

            }
            return true;
        }

        /**
         * Returns the preset for the first checked box, tested in the order service_test,
         * service_dev_a, service_dev_b, service_dev_c; when none is checked, it falls back to the
         * same address as service_test.
         */
        String checkyuset() {
            String currentUrl;
            if (serviceTest.isChecked()) {
                currentUrl = "http://test.backend.example/app/appApi/";
            } else if (serviceRuibo.isChecked()) {
                currentUrl = "http://192.168.1.130:8080/lelongV1/lelongApp/";
            } else if (serviceLujianan.isChecked()) {
                currentUrl = "http://192.168.1.28:8080/lelongApp/";
            } else if (serviceGuoXiao.isChecked()) {
                currentUrl = "http://192.168.1.89:8080/lelong/lelongApp/";
            } else {
                currentUrl = "http://test.backend.example/app/appApi/";
            }
            return currentUrl;
        }
    }

}
