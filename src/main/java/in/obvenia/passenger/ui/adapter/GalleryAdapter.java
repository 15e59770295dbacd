/*
 * Shows image thumbnails in a RecyclerView from an array of image strings, loaded through
 * Helper.setImage. The nested touch listener watches touches on the list without consuming them.
 * It uses a GestureDetector to turn a tap into onClick and a long press into onLongClick, each
 * with the row view and its position.
 */
package in.obvenia.passenger.ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.utils.Helper;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

	private String[] galleryImages;
	private Context context;

	public GalleryAdapter(Context context, String[] galleryImages) {
		this.context = context;
		this.galleryImages = galleryImages;
	}

	@Override
	public int getItemCount() {
        // Null entries count as rows too.
        return galleryImages.length;
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		// A null entry is skipped, so its thumbnail keeps whatever the holder showed before.
		if (galleryImages[position] != null)
			Helper.setImage(context, holder.thumbnail, galleryImages[position] , 0.5f);
	}

	@NonNull
	@Override
	public GalleryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.gallery_thumbnail, parent, false);

		return new MyViewHolder(itemView);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder{
		public ImageView thumbnail;

		public MyViewHolder(View view) {
			super(view);
			thumbnail = view.findViewById(R.id.thumbnail);
		}
	}

	public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{
		private ClickListener clickListener;
		/**
		 * Fed events only while the finger is over a row.
		 */
		private GestureDetector gestureDetector;

		public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener) {
			this.clickListener = listener;
			gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// Returning true on tap-up makes onTouchEvent report a tap, which fires
					// onClick in onInterceptTouchEvent.
					return true;
				}

				@Override
				public void onLongPress(MotionEvent e) {
					// The long-press position is looked up again from the event, since the
					// detector calls back without a row.
					View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
					if(childView!=null && listener!=null)
					{
						listener.onLongClick(childView, recyclerView.getChildPosition(childView));
					}
				}
			});
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
			// Because of the short circuit, the detector only sees events over a row while a
			// listener is set.
			View child=rv.findChildViewUnder(e.getX(), e.getY());
			if(child!=null && clickListener!=null && gestureDetector.onTouchEvent(e))
			{
				clickListener.onClick(child, rv.getChildPosition(child));
			}
			// Returning false lets the RecyclerView keep scrolling and handling touches; the
			// listener only watches.
			return false;
		}

		/**
		 * Never called, since onInterceptTouchEvent always returns false.
		 */
		@Override
		public void onTouchEvent(RecyclerView rv, MotionEvent e) {

		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

		}
	}

	/**
	 * Receives the tapped or long-pressed row view and its position.
	 */
	public interface ClickListener {
		void onClick(View view, int position);

		void onLongClick(View view, int position);
	}

}
