package com.alnezo.newmoneyphoto;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Frame holder that opens the editor for the clicked frame's position.
 */
public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView framePhoto;

    public RecyclerViewHolders(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        framePhoto = itemView.findViewById(R.id.frame_photo);
    }

    @Override
    public void onClick(View v) {
        // The position indexes Helper.frames, which lists the frames in the same order.
        Intent intent = new Intent(v.getContext(), Edit_Activity_Eye.class);
        intent.putExtra(Edit_Activity_Eye.EXTRA_POSITION, getAdapterPosition());
        v.getContext().startActivity(intent);
    }
}
