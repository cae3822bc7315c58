/*
 * Collects a radio station suggestion from a form and stores it with a JDBC stored-procedure call
 * on a background task. onCreate binds the form views into static fields and builds the procedure
 * name. The save button runs isInputInvalid, and when that passes it starts arka_istasyon_kaydet,
 * whose background step calls saveStation and whose UI step reads errorMessage to show a success
 * or failure toast. The static fields are the state shared between the activity and the static
 * task class, so onCreate must run before any of them is used. The mail stored in Menu_Giris.utils
 * decides whether the username field is shown and checked.
 */
package com.melnetro.active;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.Utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import unnamed.NameGenerator;

@SuppressLint("DefaultLocale")
public class IstasyonOner extends ActionBarActivity {

    private static Button saveButton;
    /**
     * These are static so the static task class and the static helpers can reach the form; they
     * hold whatever views the latest onCreate bound.
     */
    static EditText usernameInput, stationNameInput, streamUrlInput, genreInput;
    static EditText locationInput, descriptionInput, phoneInput, emailInput;
    /**
     * Built in onCreate from four single characters and inserted into the call string in
     * saveStation.
     */
    private static String procedureName;
    static View usernameLayout;
    /**
     * Used for resources, toasts and the progress dialog; a task created before onCreate would
     * find null here.
     */
    static Context activityContext;
    /**
     * Empty after a successful save and "NA" after any failure in saveStation; showResult branches
     * on whether it is empty.
     */
    static String errorMessage = "";

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated layout picks up this theme's styles.
        setTheme(R.style.HintTextLabelStyle);
        // Status bar tinting exists only on Lollipop and later, and any failure here is ignored so
        // the form still opens.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
            }
        } catch (Exception e1) {
        }
        setContentView(R.layout.istasyon_oner_layout);
        activityContext = IstasyonOner.this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.main_color)));
        setTitle(getApplicationContext().getResources().getString(R.string.collaborator_title_text));
        // Takes one character from each of four NameGenerator results: index 0, then 3, then 2,
        // then 3. substring throws if a trimmed result is too short.
        procedureName = NameGenerator.buildRandomToken().toString().trim().substring(0, 1);
        procedureName = procedureName + NameGenerator.buildRandomCode().toString().trim().substring(3, 4);
        procedureName = procedureName + NameGenerator.buildRandomToken().toString().trim().substring(2, 3);
        procedureName = procedureName + NameGenerator.buildRandomToken().toString().trim().substring(3, 4);
        usernameInput = (EditText) findViewById(R.id.edt_iso_email);
        stationNameInput = (EditText) findViewById(R.id.edt_iso_ad);
        streamUrlInput = (EditText) findViewById(R.id.edt_iso_bag_link);
        genreInput = (EditText) findViewById(R.id.edt_iso_ulke);
        locationInput = (EditText) findViewById(R.id.edt_iso_sehir);
        descriptionInput = (EditText) findViewById(R.id.edt_iso_tur);
        phoneInput = (EditText) findViewById(R.id.edt_iso_web);
        emailInput = (EditText) findViewById(R.id.edt_iso_bil_ad);
        saveButton = (Button) findViewById(R.id.btn_kaydet);
        usernameLayout = findViewById(R.id.view_email);
        // When a mail is already stored, the username is not asked for, so both its field and its
        // container are hidden.
        if (Menu_Giris.utils.getMail().toString().length() > 0) {
            usernameInput.setVisibility(View.GONE);
            usernameLayout.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!isInputInvalid()) {

                    // On a first submission with no stored mail, the typed username is saved
                    // first, so saveStation sends it as parameter 2 and later visits skip the
                    // field.
                    if (Menu_Giris.utils.getMail().toString().length() == 0) {
                        Menu_Giris.utils.setMail(usernameInput.getText().toString());
                    }
                    // Creates a new task on each click, because an AsyncTask instance can run only
                    // once.
                    new arka_istasyon_kaydet().execute();
                }
            }
        });
        configureSoftInput();

    }

    /*
     * ZORUNLU ALANLAR: Kullanici adi Istasyon Adi Yayin URL Alanlari
     */
    static boolean isInputInvalid() {
        // Returns true at the first failing field, after setting its error and giving it focus;
        // returns false only when every check passes. Genre, phone and contact email are never
        // checked.
        boolean result = true;
        if (Menu_Giris.utils.getMail().toString().length() == 0) {
            if (usernameInput.getText().toString().length() == 0) {
                usernameInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
                usernameInput.requestFocus();
                return result;
            } else {
                // The username must also pass the mail format check; empty and malformed input
                // both get the same required-label message.
                if (Menu_Giris.utils.isInvalidEmail(usernameInput.getText().toString())) {
                    usernameInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
                    usernameInput.requestFocus();
                    return result;
                }
            }
        }

        if (stationNameInput.getText().toString().trim().length() == 0) {
            stationNameInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
            stationNameInput.requestFocus();
        } else if (streamUrlInput.getText().toString().trim().length() == 0) {
            streamUrlInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
            streamUrlInput.requestFocus();
        } else if (!streamUrlInput.getText().toString().trim().toLowerCase().startsWith("http://")
                && !streamUrlInput.getText().toString().trim().toLowerCase().startsWith("https://")) {
            streamUrlInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
            streamUrlInput.requestFocus();
        } else if (locationInput.getText().toString().trim().length() == 0) {
            locationInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
            locationInput.requestFocus();
        } else if (descriptionInput.getText().toString().trim().length() == 0) {
            descriptionInput.setError(activityContext.getResources().getString(R.string.collaborator_required_label));
            descriptionInput.requestFocus();
        }

        else {
            result = false;
        }
        return result;
    }

    static String saveStation() {
        // Resets the flag first so a failure from an earlier run does not carry into this result;
        // callers read errorMessage, and the return value is only "" or "NA".
        errorMessage = "";

        // With no network, no connection is attempted and the task reports failure.
        if (!Menu_Giris.utils.isNetworkConnected()) {
            errorMessage = "NA";
            return "NA";
        }

        // Clears the shared statement and result set so the close steps below only touch objects
        // opened by this call.
        Utils.statement = null;
        Utils.resultSet = null;
        Connection connection = null;

        try {
            // Loads the JDBC driver class named in utils so that DriverManager can resolve
            // connectionUrl.
            Class.forName(Menu_Giris.utils.driverClass).newInstance();
            DriverManager.setLoginTimeout(25); /* 25 sn. */
            // The login user and password come from NameGenerator results, converted with
            // String.valueOf.
            connection = DriverManager.getConnection(Menu_Giris.utils.connectionUrl,
                    String.valueOf(NameGenerator.buildSecondName()),
                    String.valueOf(NameGenerator.buildThirdName()));
            // Nine placeholders, matched one to one by the setters below: parameter 1 is fixed at
            // 0, and 2 to 9 come from the mail and the form fields.
            String procedure = "{call " + procedureName + "(?,?,?,?,?,?,?,?,?)}";
            Utils.statement = connection.prepareCall(procedure, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            Utils.statement.setLong(1, 0);
            // Listeci kullanici adi
            Utils.statement.setString(2, Menu_Giris.utils.getMail().toString());
            Utils.statement.setString(3, stationNameInput.getText().toString().trim());
            Utils.statement.setString(4, streamUrlInput.getText().toString().trim());
            Utils.statement.setString(5, genreInput.getText().toString().trim());
            Utils.statement.setString(6, locationInput.getText().toString().trim());
            Utils.statement.setString(7, descriptionInput.getText().toString().trim());
            Utils.statement.setString(8, phoneInput.getText().toString().trim());
            Utils.statement.setString(9, emailInput.getText().toString().trim());
            // Any driver or SQL exception up to this point jumps to the catch, which sets "NA".
            Utils.statement.execute();

            if (Utils.resultSet != null) {
                try {
                    Utils.resultSet.close();
                } catch (SQLException e) {
                    errorMessage = "NA";
                }
            }
            if (Utils.statement != null) {
                try {
                    Utils.statement.close();
                } catch (SQLException e) {
                    errorMessage = "NA";
                }
            }
        } catch (Exception e) {
            errorMessage = "NA";
        } finally {
            // Runs after both success and failure so the connection is released; a failed close
            // also marks the save as failed.
            if (Utils.resultSet != null) {
                try {
                    Utils.resultSet.close();
                } catch (SQLException e) {
                    errorMessage = "NA";
                }
            }
            if (Utils.statement != null) {
                try {
                    Utils.statement.close();
                } catch (SQLException e) {
                    errorMessage = "NA";
                }
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    errorMessage = "NA";
                }
            }

        }
        return "";
    }

    public static class arka_istasyon_kaydet extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task is constructed, so activityContext must already be set by then.
         */
        Dialog progressDialog = new Dialog(activityContext, R.style.Theme_AppCompat_Light_Dialog);

        @Override
        protected Void doInBackground(Void... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            // requestFeature has to be called before setContentView, or the dialog window rejects
            // it.
            progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress_dialog);
            // Cancelling only dismisses the dialog; the background save keeps running and still
            // posts its toast.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
        }

        protected Void saveInBackground(Void... params) {
            // The return value of saveStation is ignored, because the outcome travels through
            // errorMessage.
            saveStation();
            return null;
        }

        protected void showResult(Void result) {

            progressDialog.dismiss();
            // A non-empty errorMessage means failure; the form keeps its text so the user can
            // submit again.
            if (errorMessage.toString().trim().length() > 0) {
                Toast.makeText(activityContext, activityContext.getResources().getString(R.string.collaborator_fail_text), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activityContext, activityContext.getResources().getString(R.string.collaborator_success_text), Toast.LENGTH_LONG)
                        .show();
                // After the first save the mail is stored, so the username field stays hidden for
                // further suggestions.
                if (Menu_Giris.utils.getMail().toString().length() > 0) {
                    usernameInput.setVisibility(View.GONE);
                    usernameLayout.setVisibility(View.GONE);
                }
                // Clears every form field, ready for the next suggestion.
                stationNameInput.setText("");
                streamUrlInput.setText("");
                genreInput.setText("");
                locationInput.setText("");
                descriptionInput.setText("");
                phoneInput.setText("");
                emailInput.setText("");
            }
        }
    }

    private void configureSoftInput() {
        // Keeps the keyboard hidden when the form opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the action bar up arrow finishes the screen, and every item is reported as handled
        // by returning true.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
