/*
 * Shows a grid of sixteen keyboard background images and lets the user pick one. onCreate builds
 * one Model_Apps per drawable, marking as selected the item whose index matches the stored theme
 * position, and hands the list to Adapter_apps in a two-column RecyclerView. A separate GridView
 * item click opens a confirmation dialog; YES stores the tapped drawable's resource id under
 * "picturePath" and closes the screen. A banner ad at the bottom is shown or hidden depending on
 * whether it loads.
 */
package com.quadelix.Pashto_keyboard;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.quadelix.Pashto_keyboard.Adapter.Adapter_apps;
import com.quadelix.Pashto_keyboard.Model.Model_Apps;
import com.quadelix.Pashto_keyboard.Utils.My_Shared;

import java.util.ArrayList;

public class ThemeActivty extends AppCompatActivity {


    RecyclerView recyclerView;
    GridLayoutManager recyclerViewLayoutManager;

    /**
     * Static and assigned in onCreate, so it holds the default preferences of the last instance
     * created.
     */
    public static SharedPreferences picturePathPref;

    ImageView back_btn;


    /**
     * Index in this array is the position used for selection; for example, position 2 refers to
     * back3.
     */
    private int image_resources[]={ R.drawable.back1,R.drawable.back2,R.drawable.back3,R.drawable.back4,
            R.drawable.back5,R.drawable.back6,R.drawable.back7,R.drawable.back8
            ,R.drawable.back9,R.drawable.back10,R.drawable.back11,R.drawable.back12,
            R.drawable.back13,R.drawable.back14,R.drawable.back15,R.drawable.back16
    };

    ArrayList<Model_Apps> arrayList=new ArrayList<>();
    SharedPreferences sharedPreferences;


    FrameLayout frameLayout_1,frameLayout_2,frameLayout_3;


    int myposition;
    private UnifiedNativeAd nativeAd;
    private UnifiedNativeAd nativeAd2;
    private UnifiedNativeAd nativeAd3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.theme_layout);


        // Assigned before the click listener is built, because the YES handler writes through it.
        picturePathPref= PreferenceManager.getDefaultSharedPreferences(ThemeActivty.this);


        GridView gridView=(GridView)findViewById(R.id.grid_view);
        back_btn=(ImageView)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();

            }
        });



        BannerAdmob();



        // Falls back to 2 when nothing is stored, which marks the third image, back3, as selected.
        myposition= My_Shared.getInstance().
                getIntValueFromPreference(getResources().getString(R.string.theme_pref),2,getApplicationContext());

        for(int i=0;i<image_resources.length;i++){


            Model_Apps model_apps=new Model_Apps();
            model_apps.setimage_resouce(image_resources[i]);

            // Only one item can be marked, and none is marked if the stored value is outside 0 to
            // 15.
            if (i==myposition){

                model_apps.setBoolean_selected(true);
            }
            else {

                model_apps.setBoolean_selected(false);
            }
            arrayList.add(model_apps);


        }

        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(ThemeActivty.this);
        // Reads the theme_pref key from the default preferences with the same fallback of 2, and
        // the adapter receives it as the current position.
        int position=sharedPreferences.getInt(getResources().getString(R.string.theme_pref),2);

        final Adapter_apps adapter_apps=new Adapter_apps(getApplicationContext(),arrayList,ThemeActivty.this,position);


        // Below KitKat, recyclerView is never assigned, so the two later guards use the same check
        // to avoid calling methods on null.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        }


        // Two columns, so the sixteen items fill eight rows.
        recyclerViewLayoutManager=new GridLayoutManager(ThemeActivty.this, 2);


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
        }


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {

            recyclerView.setAdapter(adapter_apps);
        }

        // position indexes image_resources directly, so the grid's items need to follow the
        // array's order.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {



                AlertDialog.Builder builder = new AlertDialog.Builder(ThemeActivty.this);
                builder.setTitle("Set Keyboard Theme...");
                builder.setMessage("Do you want to select this theme?");

                builder.setIcon(R.mipmap.info_icc);
                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            // YES saves the drawable resource id itself, not the position, then
                            // confirms with a toast and closes the screen.
                            public void onClick(DialogInterface dialog, int which) {
                                picturePathPref.edit().putInt("picturePath", image_resources[position]).apply();
                                Toast.makeText(getApplicationContext(), "Theme Selected", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                builder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the dialog; no preference is written and
                                // the screen stays open.
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });

    }

    public void BannerAdmob() {

        final AdView adView =(AdView)findViewById(R.id.adsmain);
        String device_id=getResources().getString(R.string.uxi_device);

        // Only the single resource id is added as a test device here, and the listener below sets
        // the banner to VISIBLE on load or GONE on failure.
        AdRequest adRequest =new AdRequest.Builder().addTestDevice(device_id).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }
        });

    }
}
