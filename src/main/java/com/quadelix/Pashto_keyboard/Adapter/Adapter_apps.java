/*
 * Displays a list of theme images and lets the user pick one. Each row loads its image with
 * Picasso and shows a checkbox that mirrors the model's selected flag. Tapping an image stores
 * that image's resource id and row position in several preference stores. It then clears every
 * item's flag, sets the tapped one, and redraws the whole list, so exactly one checkbox ends up
 * checked. The preferences handle used by the tap handler is fetched in onCreateViewHolder, which
 * RecyclerView always runs before binding.
 */
package com.quadelix.Pashto_keyboard.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quadelix.Pashto_keyboard.Model.Model_Apps;
import com.quadelix.Pashto_keyboard.R;
import com.quadelix.Pashto_keyboard.ThemeActivty;
import com.quadelix.Pashto_keyboard.Utils.My_Shared;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_apps extends RecyclerView.Adapter<Adapter_apps.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so selection flags changed here are visible to
     * whoever passed the list in.
     */
    ArrayList<Model_Apps> al_video;
    private SharedPreferences.Editor editor;
    int check;
    Activity activity;
    ViewHolder viewHolder1;

    Context context;
    boolean chek = true;
    private SharedPreferences mSharedPreferences;
    ArrayList<String> arrayList = new ArrayList<>();

    public Adapter_apps(Context contxt, ArrayList<Model_Apps> al_videos, Activity activity, int check) {
        this.al_video = al_videos;
        this.check = check;
        this.context = contxt;
        this.activity = activity;
        this.arrayList = arrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout, parent, false);
        // Must be assigned before any image tap, because the click handler in onBindViewHolder
        // writes through this field.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        viewHolder1 = new ViewHolder(v);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {

        // The model's image is a resource id (it is also saved with putInt below), so Picasso
        // loads it from app resources.
        Picasso.get().load(al_video.get(position).getimage_resouce()).into(Vholder.iv_image);



        Vholder.chekboz.setChecked(al_video.get(position).isBoolean_selected());
        Vholder.chekboz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already toggled itself by the time its click listener runs.
                // Toggling again cancels the change, so the box keeps showing the model flag and
                // selection changes only through image taps.
                Vholder.chekboz.setChecked(!Vholder.chekboz.isChecked());
            }
        });
        Vholder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves the chosen image's resource id under "picturePath" in the preferences
                // object held statically by ThemeActivty.
                ThemeActivty.picturePathPref.edit().putInt("picturePath", al_video.get(position).getimage_resouce()).apply();

                // The same position goes both to the default preferences and, on the next line,
                // through My_Shared. Another flag then records that a theme has been chosen.
                mSharedPreferences.edit().putInt(context.getResources().getString(R.string.theme_pref), position).apply();
                My_Shared.getInstance().saveIntToPreferences(context.getResources().getString(R.string.theme_pref), position, context);
                My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.theme_selected_pref), true, context);

                // Only the tapped theme stays selected
                for (int i = 0; i < al_video.size(); i++) {
                    al_video.get(i).setBoolean_selected(false);
                    chek = false;
                }

                // position was captured when this row was bound. The full rebind below re-captures
                // it for every row, so later taps use current indices.
                al_video.get(position).setBoolean_selected(true);

                // A full refresh is needed because the previously selected row is not tracked. For
                // example, if row 0 was selected and row 3 is tapped, both rows must be redrawn.
                notifyDataSetChanged();
                Toast.makeText(context, "Theme Selected  ", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_video.size();
    }

    /**
     * Caches the image and checkbox views of one row so that binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image;
        CheckBox chekboz;

        public ViewHolder(View v) {

            super(v);
            iv_image = v.findViewById(R.id.iv_image);
            chekboz = v.findViewById(R.id.chekboz);


        }
    }
}
