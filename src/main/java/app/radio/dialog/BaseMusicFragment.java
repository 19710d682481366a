/*
 * Base for the music list fragments. It inflates one shared layout, keeps the activity-scoped
 * MusicViewModel and runs the storage permission flow. requestPermission publishes the answer to
 * the app-wide permissionLiveData, and the observer set in onActivityCreated turns it into
 * onStoragePermissionGranted or onStoragePermissionDenied, which subclasses extend. The first
 * grant in the process registers a media-store ContentObserver whose bursts of changes are
 * debounced into one database refresh. Views come through an id cache, and list clicks reach the
 * subclass through itemClickListener.
 */
package app.radio.dialog;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.prefs.ItemClickListener;
import app.prefs.PermissionDismissListener;
import app.viewmodel.MusicViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;

/**
 * Base class for the music list fragments.
 *
 */
public abstract class BaseMusicFragment extends Fragment {
   
   /**
    * Built with the no-argument constructor, so it posts to the looper of the thread that creates
    * the fragment; contentObserver receives changes and runs its delayed refresh through it.
    */
   public final Handler handler=new Handler();
   
   /**
    * Starts listening only once onStoragePermissionGranted registers it. Each change restarts a
    * 1500 ms timer, so changes at 0, 400 and 900 ms give a single refresh at about 2400 ms.
    */
   public final ContentObserver contentObserver=new ContentObserver(handler) {
      @Override
      public void onChange(boolean selfChange,Uri uri) {
         // Debounce media store changes before refreshing the song database
         handler.removeCallbacksAndMessages(null);
         // The line above cleared every callback queued on handler, so only this newest refresh
         // stays pending.
         handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
               getMusicViewModel().updateRoomWithCursorData();
            }
         },1500L);
      }
      
      @Override
      public boolean deliverSelfNotifications() {
         // Returning true asks for self-change notifications too; they go through the same
         // debounce.
         return true;
      }
   };
   
   /**
    * Assigned in onActivityCreated. Read it through getMusicViewModel, which throws while it is
    * still null.
    */
   public MusicViewModel musicViewModel;
   /**
    * Set in the instance initializer below so it exists before subclasses build their adapters.
    */
   public final ItemClickListener itemClickListener;
   
   /**
    * Maps view ids to views under getView(). A lookup that finds nothing stores null, which reads
    * back as a miss, so that id is searched again next time.
    */
   public HashMap viewCache;
   
   /**
    * Handles a click on a list item.
    *
    * @param item The clicked item.
    * @param action Tells which action on the item was triggered.
    */
   public abstract void onItemClick(Object item,int action);
   
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      
      // Keyed on the activity, so every fragment of that activity gets the same MusicViewModel
      // instance.
      MusicViewModel viewModel = new ViewModelProvider(requireActivity()).get(MusicViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…sicViewModel::class.java)");
      
      this.musicViewModel=viewModel;
      
      // Bound to the view lifecycle. A true value is handled once and the observer then detaches
      // itself. False keeps it attached so a later grant still arrives, and null is ignored.
      AndroidApp.getInstance().permissionLiveData.observe(getViewLifecycleOwner(),new Observer() {
         @Override
         public void onChanged(Object o) {
            Boolean granted=(Boolean) o;
            if (granted!=null){
            if (granted){
               onStoragePermissionGranted();
               AndroidApp.getInstance().permissionLiveData.removeObserver(this);
            }
            else onStoragePermissionDenied();}
         }
      });
   }
   
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the destroyed hierarchy; clearing them makes the next lookup search
      // the new view.
      clearViewCache();
   }
   
   /**
    * Returns null without caching while the fragment has no view.
    */
   public View findCachedView(int id) {
      if (viewCache == null) {
         viewCache=new HashMap();
      }
   
      View view=(View) viewCache.get(id);
      if (view == null) {
         View root=getView();
         if (root == null) {
            return null;
         }
         view=root.findViewById(id);
         viewCache.put(id,view);
      }
   
      return view;
   }
   
   public void onStoragePermissionDenied(){
   }
   
   /**
    * Hides the permission button. Only on the first grant in the process, guarded by the static
    * AndroidApp.mediaObserverRegistered flag, does it refresh the song database and register
    * contentObserver on the whole external audio tree.
    */
   public void onStoragePermissionGranted(){
      final Button button=(Button) findCachedView(R.id.button_permission);
      Intrinsics.checkNotNullExpressionValue(button,"button_permission");
      button.setVisibility(View.GONE);
      if (!AndroidApp.mediaObserverRegistered) {
         // Set before the work so a second fragment reaching this point registers no second
         // observer.
         AndroidApp.mediaObserverRegistered=true;
         MusicViewModel musicViewModel=this.musicViewModel;
         if (musicViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("musicViewModel");
            throw null;
         }
         musicViewModel.updateRoomWithCursorData();
         Context context=requireContext();
         Intrinsics.checkNotNullExpressionValue(context,"requireContext()");
         context.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,true,contentObserver);
      }
   }
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater,"inflater");
      // Every subclass shares fragment_main, so the view ids they look up must exist in this
      // layout, or the null checks throw.
      return inflater.inflate(R.layout.fragment_main,container,false);
   }
   
   public void clearViewCache() {
      HashMap cache = viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
   
   /**
    * Swaps the permission button for the progress bar, then asks for READ_EXTERNAL_STORAGE.
    * Results are only published to permissionLiveData, and the fragment reacts through its
    * observer.
    */
   public final void requestPermission() {
      final ProgressBar progressBar=(ProgressBar) findCachedView(R.id.progress_bar);
      Intrinsics.checkNotNullExpressionValue(progressBar,"progress_bar");
      progressBar.setVisibility(View.VISIBLE);
      
      final Button button=(Button) findCachedView(R.id.button_permission);
      Intrinsics.checkNotNullExpressionValue(button,"button_permission");
      button.setVisibility(View.GONE);
      
      Dexter.withActivity(requireActivity())
          .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
          .withListener(new PermissionListener() {
             @Override
             public void onPermissionDenied(PermissionDeniedResponse response) {
                AndroidApp.getInstance().permissionLiveData.setValue(Boolean.FALSE);
             }
          
             @Override
             public void onPermissionGranted(PermissionGrantedResponse response) {
                final Button button=(Button) findCachedView(R.id.button_permission);
                Intrinsics.checkNotNullExpressionValue(button,"button_permission");
                button.setVisibility(View.GONE);
                AndroidApp.getInstance().permissionLiveData.setValue(Boolean.TRUE);
             }
          
             @Override
             public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                Intrinsics.checkNotNullParameter(permission,"permission");
                
                Context context=requireContext();
                Intrinsics.checkNotNullExpressionValue(context,"requireContext()");
                Intrinsics.checkNotNullParameter(context,"context");
                
                // Non-cancelable dialog; its dismissal goes to PermissionDismissListener with the
                // Dexter token. OK has no handler, so it only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.permission_required);
                builder.setMessage(R.string.permission_external_storage);
                builder.setCancelable(false);
                PermissionDismissListener listener=new PermissionDismissListener(token);
                builder.setOnDismissListener(listener);
                builder.setPositiveButton(android.R.string.ok,null);
                builder.show();
             }
          }).check();
   }
   
   /**
    * Throws UninitializedPropertyAccessException if called before onActivityCreated.
    */
   public final MusicViewModel getMusicViewModel() {
      MusicViewModel musicViewModel=this.musicViewModel;
      if (musicViewModel != null) {
         return musicViewModel;
      }
      Intrinsics.throwUninitializedPropertyAccessException("musicViewModel");
      throw null;
   }
   
   /**
    * Updates the view state when there is no music to display.
    */
   public final void updateEmptyState(boolean empty) {
      // The empty-state text and the action button always share one visibility.
      int visibility=empty?View.VISIBLE:View.GONE;
      TextView emptyText=(TextView) findCachedView(R.id.empty_text);
      Intrinsics.checkNotNullExpressionValue(emptyText,"empty_text");
      emptyText.setVisibility(visibility);
      final Button button=(Button) findCachedView(R.id.button_action);
      Intrinsics.checkNotNullExpressionValue(button,"button_action");
      button.setVisibility(visibility);
   }
   
   /***
    * Shows the permission button if the permission has not been granted
    */
   public final void showPermissionButton() {
      // Each click runs requestPermission, which hides the button again until the answer arrives.
      final ProgressBar progressBar=(ProgressBar) findCachedView(R.id.progress_bar);
      Intrinsics.checkNotNullExpressionValue(progressBar,"progress_bar");
      progressBar.setVisibility(View.GONE);
      
      final Button button=(Button) findCachedView(R.id.button_permission);
      Intrinsics.checkNotNullExpressionValue(button,"button_permission");
      button.setVisibility(View.VISIBLE);
      
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            requestPermission();
         }
      });
   }
   
   {
      // Rejects a null item, then passes item and action unchanged to the subclass.
      this.itemClickListener=new ItemClickListener() {
         @Override
         public void onItemClick(Object item, int action) {
            Intrinsics.checkNotNullParameter(item,"item");
            BaseMusicFragment.this.onItemClick(item,action);
         }
      };
   }
}
