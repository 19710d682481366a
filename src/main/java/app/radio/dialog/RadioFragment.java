/*
 * Shows radio stations as a paged vertical list split into three tabs, with selectedTab feeding
 * both the layout binding and RadioViewModel.type. switchMap swaps in a new paged source whenever
 * type changes, and the observer fills the adapter and shows a per-tab empty state; an empty
 * recommended tab is seeded from a string array when the network is up. Row actions update, delete
 * or play a radio, with database work launched as coroutines on IO in the view model's scope. The
 * add-radio dialog opens from a button or when the shared selection LiveData holds 5.
 */
package app.radio.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Radio;
import app.data.dao.MediaUtilsKt;
import app.ui.binding.FragmentRadioBinding;
import app.prefs.ItemClickListener;
import app.playlist.adapter.RadioAdapter;
import app.viewmodel.DeleteRadioCoroutineKt;
import app.viewmodel.InsertDefaultRadiosCoroutineKt;
import app.viewmodel.MusicViewModel;
import app.viewmodel.RadioSourceFactory;
import app.viewmodel.RadioViewModel;
import app.viewmodel.SetRadiosIdleCoroutineKt;
import app.viewmodel.UpdateRadioCoroutineKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.HashMap;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.MusicPlayerService;
import sk.talberel.musicandvideo.R;

public final class RadioFragment extends Fragment {

    /**
     * Index of the first tab; indexes 1 and 2 are used as literals below for the my_library and
     * favorites buttons.
     */
    public static final int TAB_RECOMMENDED = 0;

    /**
     * Taken from the activity, so every fragment of that activity shares this instance and its
     * selection LiveData.
     */
    public MusicViewModel musicViewModel;
    public RadioViewModel radioViewModel;
    public FragmentRadioBinding binding;
    public HashMap<Integer, View> viewCache;
    /**
     * Handed to the binding as its mode, so setting it updates the layout; starts on the
     * recommended tab.
     */
    public final ObservableInt selectedTab = new ObservableInt(TAB_RECOMMENDED);
    /**
     * Action 0 updates the radio, 1 deletes it, and any other action plays it.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(Object item, int action) {
            if (!(item instanceof Radio)) return;
            //action depends on user interaction
            switch (action) {
                case 0: {
                    Radio radio = (Radio) item;
                    RadioViewModel viewModel = getRadioViewModel(RadioFragment.this);
                    // updateRadio runs on the IO dispatcher inside the view model's scope, not the
                    // fragment's.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> UpdateRadioCoroutineKt.updateRadio(viewModel, radio, c));
                    break;
                }
                case 1: {
                    RadioViewModel viewModel = getRadioViewModel(RadioFragment.this);
                    // The item is cast inside the coroutine, after the instanceof check above has
                    // passed.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> DeleteRadioCoroutineKt.deleteRadio(viewModel, (Radio) item, c));
                    break;
                }
                default:
                    // The Radio becomes a player item tagged with the current tab and goes to
                    // MediaUtilsKt.onItemClick with the shared music view model.
                    MediaUtilsKt.onItemClick(musicViewModel, ((Radio) item).toPlayerItem(selectedTab.get()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached to the container; the fragment framework attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setMode(selectedTab);
        RadioAdapter adapter = new RadioAdapter(itemClickListener);
        // Works here because getView is set once onCreateView has returned.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        musicViewModel = new ViewModelProvider(requireActivity()).get(MusicViewModel.class);
        musicViewModel.getSelectionLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer selection = (Integer) o;
                // selection 5 opens the add radio dialog
                if (selection != null && selection == 5) {
                    // Reset before the dialog opens so the stored 5 does not reopen it when a
                    // later observer receives the last value.
                    musicViewModel.getSelectionLiveData().setValue(null);
                    showAddRadioDialog(RadioFragment.this);
                }
            }
        });
        radioViewModel = new ViewModelProvider(requireActivity()).get(RadioViewModel.class);
        // setRadiosIdle is launched only when MusicPlayerService reports it is not running.
        if (!MusicPlayerService.Companion.getRunning())
            BuildersKt.launch(ViewModelKt.getViewModelScope(radioViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> SetRadiosIdleCoroutineKt.setRadiosIdle(radioViewModel, c));
        // switches to a new paged source whenever the selected type changes
        LiveData<PagedList<Radio>> radios = Transformations.switchMap(radioViewModel.type, new RadioSourceFactory(radioViewModel));
        radios.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                PagedList radioList = (PagedList) o;
                // Each list hides the action button first; only the empty library case shows it
                // again.
                adapter.submitList(radioList);
                findCachedViewById(R.id.recycler_view).setVisibility(View.VISIBLE);
                findCachedViewById(R.id.progress_bar).setVisibility(View.GONE);
                findCachedViewById(R.id.button_action).setVisibility(View.GONE);
                // The empty state follows selectedTab, not the type value that produced this list.
                if (radioList.isEmpty()) switch (selectedTab.get()) {
                    case TAB_RECOMMENDED:
                        // With a network, default radios from R.array.online_radios are inserted
                        // on IO; without one, the empty text reports no connection.
                        if (AndroidApp.isNetworkAvailable()) {
                            String[] radiosData = getResources().getStringArray(R.array.online_radios);
                            RadioViewModel viewModel = getRadioViewModel(RadioFragment.this);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> InsertDefaultRadiosCoroutineKt.insertDefaultRadios(viewModel, radiosData, c));
                        } else ((TextView) findCachedViewById(R.id.empty_text)).setText(R.string.no_internet_connection);
                        break;
                    // An empty library shows its message and the action button, whose listener
                    // opens the add-radio dialog.
                    case 1:
                        ((TextView) findCachedViewById(R.id.empty_text)).setText(R.string.empty_radios_library);
                        findCachedViewById(R.id.button_action).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((TextView) findCachedViewById(R.id.empty_text)).setText(R.string.empty_radios_favorite);
                }
                // Set after the switch for every tab; in the online recommended case the text
                // stays visible with its existing content.
                findCachedViewById(R.id.empty_text).setVisibility(radioList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        // Indexes 0-2 select tabs and 3 opens the dialog, as handled in ButtonClickListener.
        findCachedViewById(R.id.button_recommended).setOnClickListener(new ButtonClickListener(0, RadioFragment.this));
        findCachedViewById(R.id.button_my_library).setOnClickListener(new ButtonClickListener(1, RadioFragment.this));
        findCachedViewById(R.id.button_favorites).setOnClickListener(new ButtonClickListener(2, RadioFragment.this));
        findCachedViewById(R.id.button_action).setOnClickListener(new ButtonClickListener(3, RadioFragment.this));
    }

    /**
     * The observable is set only when the tab changes, but type is pushed to the view model on
     * every call, even for the current tab.
     */
    public static void selectTab(RadioFragment fragment, int tab) {
        if (tab != fragment.selectedTab.get()) {
            fragment.selectedTab.set(tab);
        }
        getRadioViewModel(fragment).type.setValue(tab);
    }

    /**
     * Both buttons get null listeners; AddRadioDialogListener receives the fragment and dialog
     * through the show listener. Always returns true.
     */
    public static boolean showAddRadioDialog(final RadioFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialog);
        builder.setTitle(R.string.add_radio);
        builder.setView(R.layout.add_online_radio);
        builder.setPositiveButton(R.string.add, null);
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new AddRadioDialogListener(fragment, dialog));
        dialog.show();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached Views here keeps a recreated view from getting ones from the destroyed
        // layout.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing entry or a cached null leads to a new findViewById; the result, even null, is
        // stored.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Returns null, caching nothing, when there is no view yet or any more.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Gives the item listener and the static helpers the radioViewModel set in onActivityCreated.
     */
    public static RadioViewModel getRadioViewModel(RadioFragment fragment) {
        return fragment.radioViewModel;
    }
}
