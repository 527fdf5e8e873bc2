/*
 * Builds the settings screen, which has a temperature-unit radio group and rows for sign-out,
 * terms of service and privacy policy. onCreateView inflates the layout and checks the radio
 * button that matches Utility.getTemperatureUnitSetting(). It then wires the listeners. Choosing a
 * unit passes that WeatherData constant to Utility.setTemperatureUnitSetting and also commits it
 * to the SETTINGS_PREFERENCES file under TEMPERATURE_KEY. Row clicks go to onClick, which shows a
 * confirmation popup for sign-out and informational dialogs for the other two rows.
 */
package com.belvitec.geekibuti.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.util.WeatherData;

/**
 * Lint flags fragments that have a non-default constructor. When the system recreates a fragment
 * it uses the no-argument constructor, so mDrawerLayout is then null.
 */
@SuppressLint("ValidFragment")
public class SettingView extends Fragment implements  View.OnClickListener {

    private String Tag = SettingView.class.getSimpleName();
    /**
     * Set only by the one-argument constructor.
     */
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mSignOut;
    private RelativeLayout mTerms_service;
    private RelativeLayout mPrivacy_policy;
    private RadioGroup radioGroup;
    private RadioButton mCelsius;
    private RadioButton mFahrenheit;
    SharedPreferences sharedpreferences;

    /**
     * File and key where the chosen unit is persisted as an int holding a WeatherData unit
     * constant.
     */
    public static final String SETTINGS_PREFERENCES = "SettingPrefs";
    public static final String TEMPERATURE_KEY = "Temperature_Unit";

    public SettingView() {
    }

    public SettingView (DrawerLayout mDrawer){
        mDrawerLayout = mDrawer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting, container, false);

        mSignOut = (RelativeLayout)rootView.findViewById(R.id.sign_out);
        mTerms_service = (RelativeLayout)rootView.findViewById(R.id.terms_service);
        mPrivacy_policy = (RelativeLayout)rootView.findViewById(R.id.privacy_policy);

        //TEMPERATURE UNIT
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radioTemperature);
        mCelsius = (RadioButton)rootView.findViewById(R.id.celsius);
        mFahrenheit = (RadioButton)rootView.findViewById(R.id.fahrenheit);

        // This runs before the change listener is attached below, so setting the initial selection
        // writes nothing back to preferences.
        if((Utility.getTemperatureUnitSetting()==WeatherData.CELSIUS)){
            // Any unit value other than CELSIUS falls to the Fahrenheit branch.
            mCelsius.setChecked(true);
            mFahrenheit.setChecked(false);
        }else{
            mCelsius.setChecked(false);
            mFahrenheit.setChecked(true);
        }

        TextView celsiustxt=(TextView)rootView.findViewById(R.id.celsiusTxt);
        TextView fahrenheitTxt=(TextView)rootView.findViewById(R.id.fahrenheitTxt);

        // Enabling custom display with a null view clears any custom action bar view an earlier
        // screen set, such as the checkbox bar that BaseFragment.updateView installs.
        getActivity().getActionBar().setDisplayShowCustomEnabled(true);
        getActivity().getActionBar().setCustomView(null);
        celsiustxt.setText("ON");
        fahrenheitTxt.setText("OFF");

        mSignOut.setOnClickListener(this);
        mTerms_service.setOnClickListener(this);
        mPrivacy_policy.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                SharedPreferences sharedpreferences = getActivity().getSharedPreferences(SETTINGS_PREFERENCES,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Only the two unit buttons are handled. Any other id leaves both the setting and
                // the preferences unchanged.
                switch(checkedId) {
                    case R.id.celsius:
                        Utility.setTemperatureUnitSetting(WeatherData.CELSIUS);
                        editor.putInt(TEMPERATURE_KEY, WeatherData.CELSIUS);
                        // commit() writes synchronously, so the stored unit is on disk before the
                        // listener returns.
                        editor.commit();
                        break;
                    case R.id.fahrenheit:
                        Utility.setTemperatureUnitSetting(WeatherData.FAHRENHEIT);
                        editor.putInt(TEMPERATURE_KEY, WeatherData.FAHRENHEIT);
                        editor.commit();
                        break;
                }
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sign_out: {
                // The dialog is created around an empty FrameLayout, and the confirmation layout
                // is inflated into that frame afterwards. This lets the buttons be found on the
                // inflated view.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                FrameLayout frameView = new FrameLayout(getActivity());
                builder.setView(frameView);
                final AlertDialog alertDialog = builder.create();

                LayoutInflater inflater = alertDialog.getLayoutInflater();
                // Because a root is given, inflate attaches the layout to frameView and returns
                // frameView, so the findViewById calls below search inside the dialog content.
                final View popupView = inflater.inflate(R.layout.signout_confirmation_dialog, frameView);
                alertDialog.show();
                (popupView.findViewById(R.id.button_yes)).setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View arg0) {

                        // "Yes" opens a separate information dialog and then closes the
                        // confirmation. "No" only closes it.
                        WeatherData.showAlertDialog(getActivity(), "Sign out", "TBD Sign out");
                        alertDialog.dismiss();
                    }});

                ( popupView.findViewById(R.id.button_no)).setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View arg0) {
                        alertDialog.dismiss();
                    }});
            }
            break;

            // Both remaining rows open a simple titled dialog through WeatherData.showAlertDialog.
            case R.id.terms_service: {
                WeatherData.showAlertDialog(getActivity(), "Terms of Service", "TBD terms service");
            }
            break;

            case R.id.privacy_policy: {
                WeatherData.showAlertDialog(getActivity(), "Policy", "TBD privacy policy");
            }
            break;
        }
    }
}
