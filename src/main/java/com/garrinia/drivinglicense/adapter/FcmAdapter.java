/*
 * Binds a list of Fcm records to rows built from row_fcm. Each row shows the record's id, title
 * and message, and a square tile with the title's first letter, coloured from the title. The
 * adapter keeps the list reference it is given, and getItemCount reads that list's size. Each
 * holder looks up its four views once, when the holder is created.
 */
package com.garrinia.drivinglicense.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.garrinia.drivinglicense.R;
import com.garrinia.drivinglicense.model.Fcm;

import java.util.ArrayList;

public class FcmAdapter extends RecyclerView.Adapter<FcmAdapter.FcmViewHolder> {

    private ArrayList<Fcm> mFcms;
    private Context mContext;

    public FcmAdapter(ArrayList<Fcm> fcms) {
        mFcms = fcms;
    }

    @Override
    public FcmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created and is used to get
        // the inflater for the row layout.
        mContext = parent.getContext();

        // Inflate the custom layout
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.row_fcm, parent, false);

        // Return a new holder instance
        return new FcmViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FcmViewHolder holder, int position) {
        // position ranges from 0 to getItemCount() - 1, so it indexes the held list directly.
        Fcm fcm = mFcms.get(position);

        holder.mFcmIdTextView.setText(String.valueOf(fcm.getId()));
        holder.mFcmTitleTextView.setText(fcm.getTitle());
        holder.mFcmMessageTextView.setText(fcm.getMessage());

        // The title must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException; for
        // example, the title "speed limit" gives the letter "S".
        String firstLetter = String.valueOf(fcm.getTitle().charAt(0)).toUpperCase();
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // The colour is derived from the title text, so the same title gets the same colour on
        // every bind.
        int color = generator.getColor(fcm.getTitle());
        // buildRect draws the letter on a square tile filled with that colour.
        TextDrawable drawable = TextDrawable.builder().buildRect(firstLetter, color);

        holder.mFcmImageView.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return mFcms.size();
    }

    /**
     * Caches the row's image and three text views, so binding does not look them up again.
     */
    public class FcmViewHolder extends RecyclerView.ViewHolder {
        private TextView mFcmIdTextView;
        private TextView mFcmTitleTextView;
        private TextView mFcmMessageTextView;
        private ImageView mFcmImageView;

        public FcmViewHolder(View itemView) {
            super(itemView);

            mFcmImageView = itemView.findViewById(R.id.fragmentFcmImage);
            mFcmIdTextView = itemView.findViewById(R.id.fragmentFcmId);
            mFcmTitleTextView = itemView.findViewById(R.id.fragmentFcmTitle);
            mFcmMessageTextView = itemView.findViewById(R.id.fragmentFcmMessage);
        }
    }
}
