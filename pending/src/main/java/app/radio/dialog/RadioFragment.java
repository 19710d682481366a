package app.radio.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Radio;
import app.data.dao.MediaUtilsKt;
import app.music.player.databinding.FragmentRadioBinding;
import app.prefs.ItemClickListener;
import app.playlist.adapter.RadioAdapter;
import app.viewmodel.DeleteRadioCoroutine;
import app.viewmodel.InsertDefaultRadiosCoroutine;
import app.viewmodel.MusicViewModel;
import app.viewmodel.RadioSourceFactory;
import app.viewmodel.RadioViewModel;
import app.viewmodel.SetRadiosIdleCoroutine;
import app.viewmodel.UpdateRadioCoroutine;

import h.a.h0;

import j.s.d0;
import j.s.f0;
import j.s.s;
import j.s.v;

import java.util.HashMap;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.MusicPlayerService;
import sk.talberel.musicandvideo.R;

public final class RadioFragment extends Fragment {

    public static final int TAB_RECOMMENDED = 0;

    public MusicViewModel musicViewModel;
    public RadioViewModel radioViewModel;
    public FragmentRadioBinding binding;
    public HashMap<Integer, View> viewCache;
    public final ObservableInt rebind = new ObservableInt(TAB_RECOMMENDED);
    public final ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(Object item, int position) {
            if (!(item instanceof Radio)) return;
            //action depends on user interaction
            switch (position) {
                case 0: {
                    Radio r = (Radio) item;
                    RadioViewModel viewModel = getRadioViewModel(RadioFragment.this);
                    k.d.b.b.a.T(j.p.a.k(viewModel), h0.b_3, null, new UpdateRadioCoroutine(viewModel, r, null), 2, null);
                    break;
                }
                case 1: {
                    RadioViewModel viewModel = getRadioViewModel(RadioFragment.this);
                    k.d.b.b.a.T(j.p.a.k(viewModel), h0.b_3, null, new DeleteRadioCoroutine(viewModel, (Radio) item, null), 2, null);
                    break;
                }
                default:
                    MediaUtilsKt.handleItemClick(musicViewModel, ((Radio) item).toPlayerItem(rebind.f));
            }
        }
    };

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRadioBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        binding.setMode(rebind);
        RadioAdapter adapter = new RadioAdapter(itemClickListener);
        RecyclerView rw = (RecyclerView) findCachedViewById(R.id.recycler_view);
        rw.setAdapter(adapter);
        rw.setLayoutManager(new LinearLayoutManager(h0(), RecyclerView.VERTICAL, false));

        musicViewModel = (MusicViewModel) new f0(g0()).a(MusicViewModel.class);
        musicViewModel.selectionLiveData.f(x(), new v() {
            @Override
            public void a(Object o) {
                Integer integer = (Integer) o;
                // selection 5 opens the add radio dialog
                if (integer != null && integer == 5)
                    showAddRadioDialog(RadioFragment.this);
            }
        });
        radioViewModel = (RadioViewModel) new f0(g0()).a(RadioViewModel.class);
        if (!MusicPlayerService.isRunning)
            k.d.b.b.a.T(j.p.a.k(radioViewModel), h0.b_3, null, new SetRadiosIdleCoroutine(radioViewModel, null), 2, null);
        // switches to a new paged source whenever the selected type changes
        s radios = new s<>();
        radios.l(radioViewModel.type, new d0(new RadioSourceFactory<>(radioViewModel), radios));
        radios.f(x(), new v() {
            @Override
            public void a(Object o) {
                j.y.h_2 radio = (j.y.h_2) o;
                adapter.d(radio);
                findCachedViewById(R.id.recycler_view).setVisibility(View.VISIBLE);
                findCachedViewById(com.mopub.mobileads.R.id.progress_bar).setVisibility(View.GONE);
                findCachedViewById(R.id.button_action).setVisibility(View.GONE);
                if (radio.isEmpty()) switch (rebind.f) {
                    case TAB_RECOMMENDED:
                        if (AndroidApp.isNetworkAvailable()) {
                            String[] radiosData = r().getStringArray(R.array.online_radios);
                            RadioViewModel viewModel = getRadioViewModel(RadioFragment.this);
                            k.d.b.b.a.T(j.p.a.k(viewModel), h0.b_3, null, new InsertDefaultRadiosCoroutine(viewModel, radiosData, null), 2, null);
                        } else ((TextView) findCachedViewById(R.id.empty_text)).setText(R.string.no_internet_connection);
                        break;
                    case 1:
                        ((TextView) findCachedViewById(R.id.empty_text)).setText(R.string.empty_radios_library);
                        findCachedViewById(R.id.button_action).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((TextView) findCachedViewById(R.id.empty_text)).setText(R.string.empty_radios_favorite);
                }
                findCachedViewById(R.id.empty_text).setVisibility(radio.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        findCachedViewById(R.id.button_recommended).setOnClickListener(new ButtonClickListener(0, RadioFragment.this));
        findCachedViewById(R.id.button_my_library).setOnClickListener(new ButtonClickListener(1, RadioFragment.this));
        findCachedViewById(R.id.button_favorites).setOnClickListener(new ButtonClickListener(2, RadioFragment.this));
        findCachedViewById(R.id.button_action).setOnClickListener(new ButtonClickListener(3, RadioFragment.this));
    }

    public static void selectTab(RadioFragment fragment, int which) {
        if (which != fragment.rebind.f) {
            fragment.rebind.f = which;
            fragment.rebind.d();
        }
        getRadioViewModel(fragment).type.i(which);
    }

    public static boolean showAddRadioDialog(final RadioFragment fragment) {
        j.b.c.i_2.a builder = new j.b.c.i_2.a(fragment.h0(), R.style.AlertDialog);
        builder.e(R.string.add_radio);
        AlertController.b params = builder.a;
        params.r = null;
        params.q = R.layout.add_online_radio;
        builder.d(R.string.add, null);
        builder.c(R.string.cancel, null);
        j.b.c.i_2 dialog = builder.a();
        dialog.setOnShowListener(new AddRadioDialogListener(fragment, dialog));
        dialog.show();
        return true;
    }

    @Override
    public void O() {
        super.O();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = H;
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static RadioViewModel getRadioViewModel(RadioFragment fragment) {
        return fragment.radioViewModel;
    }
}
