package app.radio.dialog;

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

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.prefs.ItemClickListener;
import app.prefs.PermissionDismissListener;
import app.viewmodel.MusicViewModel;

import j.s.e0;
import j.s.f0;
import j.s.v;

import java.util.HashMap;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.R;

/**
 * Base class for the music list fragments.
 *
 */
public abstract class BaseMusicFragment extends Fragment {
   
   public final Handler handler=new Handler();
   
   public final ContentObserver contentObserver=new ContentObserver(handler) {
      @Override
      public void onChange(boolean selfChange,Uri uri) {
         // Debounce media store changes before refreshing the song database
         handler.removeCallbacksAndMessages(null);
         handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
               getMusicViewModel().updateRoomWithCursorData();
            }
         },1500L);
      }
      
      @Override
      public boolean deliverSelfNotifications() {
         return true;
      }
   };
   
   public MusicViewModel musicViewModel;
   public final ItemClickListener itemClickListener;
   
   public HashMap viewCache;
   
   /**
    * Handles a click on a list item.
    *
    * @param item The clicked item.
    * @param type Tells which action on the item was triggered.
    */
   public abstract void onItemClick(Object item,int type);
   
   @Override
   public void D(Bundle savedInstanceState) {
      F=true;
      
      e0 viewModel = new f0(g0()).a(MusicViewModel.class);
      l.k.b.f_2.d(viewModel, "ViewModelProvider(requir…sicViewModel::class.java)");
      
      this.musicViewModel=(MusicViewModel) viewModel;
      
      AndroidApp.getInstance().permissionLiveData.f(x(),new v() {
         @Override
         public void a(Object o) {
            Boolean aBoolean=(Boolean) o;
            if (aBoolean!=null){
            if (aBoolean){
               onPermissionGranted2();
               AndroidApp.getInstance().permissionLiveData.j(this);
            }
            else onPermissionDenied2();}
         }
      });
   }
   
   @Override
   public void O() {
      F=true;
      clearViewCache();
   }
   
   public View findCachedView(int i) {
      if (viewCache == null) {
         viewCache=new HashMap();
      }
   
      View view=(View) viewCache.get(i);
      if (view == null) {
         View root=H;
         if (root == null) {
            return null;
         }
         view=root.findViewById(i);
         viewCache.put(i,view);
      }
   
      return view;
   }
   
   public void onPermissionDenied2(){
   }
   
   public void onPermissionGranted2(){
      final Button button=(Button) findCachedView(R.id.button_permission);
      l.k.b.f_2.d(button,"button_permission");
      button.setVisibility(View.GONE);
      if (!AndroidApp.mediaObserverRegistered) {
         AndroidApp.mediaObserverRegistered=true;
         MusicViewModel musicViewModel=this.musicViewModel;
         if (musicViewModel == null) {
            l.k.b.f_2.k("musicViewModel");
            throw null;
         }
         musicViewModel.updateRoomWithCursorData();
         Context context=h0();
         l.k.b.f_2.d(context,"requireContext()");
         context.getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,true,contentObserver);
      }
   }
   
   @Override
   public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      l.k.b.f_2.e(inflater,"inflater");
      return inflater.inflate(R.layout.fragment_main,container,false);
   }
   
   public void clearViewCache() {
      HashMap cache = viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
   
   public final void requestPermission() {
      final ProgressBar progressBar=(ProgressBar) findCachedView(com.mopub.mobileads.R.id.progress_bar);
      l.k.b.f_2.d(progressBar,"progress_bar");
      progressBar.setVisibility(View.VISIBLE);
      
      final Button button=(Button) findCachedView(R.id.button_permission);
      l.k.b.f_2.d(button,"button_permission");
      button.setVisibility(View.GONE);
      
      Dexter.withActivity(g0())
          .withPermission("android.permission.READ_EXTERNAL_STORAGE")
          .withListener(new PermissionListener() {
             @Override
             public void onPermissionDenied(PermissionDeniedResponse response) {
                AndroidApp.getInstance().permissionLiveData.i(Boolean.FALSE);
             }
          
             @Override
             public void onPermissionGranted(PermissionGrantedResponse response) {
                final Button button=(Button) findCachedView(R.id.button_permission);
                l.k.b.f_2.d(button,"button_permission");
                button.setVisibility(View.GONE);
                AndroidApp.getInstance().permissionLiveData.i(Boolean.TRUE);
             }
          
             @Override
             public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                l.k.b.f_2.e(permission,"permission");
                
                Context context=h0();
                l.k.b.f_2.d(context,"requireContext()");
                l.k.b.f_2.e(context,"context");
                
                j.b.c.i_2.a builder = new j.b.c.i_2.a(context);
                builder.e(R.string.permission_required);
                builder.b(R.string.permission_external_storage);
                builder.a.k=false;
                PermissionDismissListener listener=new PermissionDismissListener(token);
                builder.a.l=listener;
                builder.d(android.R.string.ok,null);
                builder.f();
             }
          }).check();
   }
   
   public final MusicViewModel getMusicViewModel() {
      MusicViewModel musicViewModel=this.musicViewModel;
      if (musicViewModel != null) {
         return musicViewModel;
      }
      l.k.b.f_2.k("musicViewModel");
      throw null;
   }
   
   /**
    * Updates the view state when there is no music to display.
    */
   public final void updateEmptyState(boolean empty) {
      int i=empty != false?0:8;
      TextView emptyText=(TextView) findCachedView(R.id.empty_text);
      l.k.b.f_2.d(emptyText,"empty_text");
      emptyText.setVisibility(i);
      final Button button=(Button) findCachedView(R.id.button_action);
      l.k.b.f_2.d(button,"button_action");
      button.setVisibility(i);
   }
   
   /***
    * Shows the permission button if the permission has not been granted
    */
   public final void showPermissionButton() {
      final ProgressBar progressBar=(ProgressBar) findCachedView(com.mopub.mobileads.R.id.progress_bar);
      l.k.b.f_2.d(progressBar,"progress_bar");
      progressBar.setVisibility(8);
      
      final Button button=(Button) findCachedView(R.id.button_permission);
      l.k.b.f_2.d(button,"button_permission");
      button.setVisibility(View.VISIBLE);
      
      ((Button) findCachedView(R.id.button_permission)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            requestPermission();
         }
      });
   }
   
   {
      ItemClickListener anonymousClass=new ItemClickListener() {
         @Override
         public void onItemClick(Object item, int position) {
            l.k.b.f_2.e(item,"item");
            BaseMusicFragment.this.onItemClick(item,position);
         }
      };
      this.itemClickListener=anonymousClass;
   }
}
