// Stand-in for the picker fragment of UltimateRingtonePicker (xyz.aprildown), which no registry
// serves: a platform list of the silent entry, the default and extra ringtones given and the
// device's ringtones (RingtoneManager) of the types asked for, preselected from the settings.
// Tapping an entry previews it; onSelectClick hands the checked entries to the
// RingtonePickerListener of the parent fragment or the activity.
package xyz.aprildown.ultimateringtonepicker;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a platform ListView from the Settings in its arguments: the silent entry, the default and
 * the extra ringtones, then the ringtones RingtoneManager lists for each type asked for. Entries
 * whose uri is in preSelectUris start checked, but only the first of them in single-choice mode. A
 * tap previews the entry through one MediaPlayer, which is released on the next tap, on pause and
 * in onSelectClick. onSelectClick passes the checked entries to the parent fragment if it is a
 * RingtonePickerListener, and otherwise to the activity.
 */
public class RingtonePickerFragment extends Fragment {
    private static final String ARG_SETTINGS = "settings";

    private final List<UltimateRingtonePicker.RingtoneEntry> entries = new ArrayList<>();
    private ListView listView;
    private MediaPlayer preview;

    static RingtonePickerFragment newInstance(UltimateRingtonePicker.Settings settings) {
        RingtonePickerFragment fragment = new RingtonePickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SETTINGS, settings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UltimateRingtonePicker.Settings settings = requireArguments().getParcelable(ARG_SETTINGS);
        Context context = requireContext();
        entries.clear();
        entries.addAll(listEntries(context, settings));
        List<String> titles = new ArrayList<>();
        for (UltimateRingtonePicker.RingtoneEntry entry : entries) titles.add(entry.getName());

        listView = new ListView(context);
        listView.setChoiceMode(settings.enableMultiSelect
                ? AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, settings.enableMultiSelect
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, titles));
        for (int i = 0; i < entries.size(); i++) {
            if (settings.preSelectUris.contains(entries.get(i).getUri())) {
                listView.setItemChecked(i, true);
                if (!settings.enableMultiSelect) break;
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) ->
                playPreview(entries.get(position).getUri(), settings.streamType));
        return listView;
    }

    /** Hands the checked entries to the listener. */
    public void onSelectClick() {
        stopPreview();
        List<UltimateRingtonePicker.RingtoneEntry> picked = new ArrayList<>();
        if (listView != null) {
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < entries.size(); i++) {
                if (checked != null && checked.get(i)) picked.add(entries.get(i));
            }
        }
        Fragment parent = getParentFragment();
        if (parent instanceof UltimateRingtonePicker.RingtonePickerListener) {
            ((UltimateRingtonePicker.RingtonePickerListener) parent).onRingtonePicked(picked);
        } else if (getActivity() instanceof UltimateRingtonePicker.RingtonePickerListener) {
            ((UltimateRingtonePicker.RingtonePickerListener) getActivity()).onRingtonePicked(picked);
        }
    }

    @Override
    public void onPause() {
        stopPreview();
        super.onPause();
    }

    /** The entries in the order shown, each uri once. The silent entry has the empty uri. */
    private static List<UltimateRingtonePicker.RingtoneEntry> listEntries(Context context, UltimateRingtonePicker.Settings settings) {
        Map<Uri, UltimateRingtonePicker.RingtoneEntry> byUri = new LinkedHashMap<>();
        UltimateRingtonePicker.SystemRingtonePicker system = settings.systemRingtonePicker;
        if (system == null) return new ArrayList<>();
        UltimateRingtonePicker.SystemRingtonePicker.DefaultSection defaults = system.defaultSection;
        if (defaults != null) {
            if (defaults.showSilent) byUri.put(Uri.EMPTY, new UltimateRingtonePicker.RingtoneEntry(Uri.EMPTY, "Silent"));
            if (defaults.defaultUri != null) {
                String title = defaults.defaultTitle != null ? defaults.defaultTitle : "Default";
                byUri.put(defaults.defaultUri, new UltimateRingtonePicker.RingtoneEntry(defaults.defaultUri, title));
            }
            for (UltimateRingtonePicker.RingtoneEntry entry : defaults.additionalRingtones) {
                if (!byUri.containsKey(entry.getUri())) byUri.put(entry.getUri(), entry);
            }
        }
        for (int type : system.ringtoneTypes) {
            try {
                RingtoneManager manager = new RingtoneManager(context);
                manager.setType(type);
                Cursor cursor = manager.getCursor();
                if (cursor == null) continue;
                try {
                    while (cursor.moveToNext()) {
                        Uri uri = manager.getRingtoneUri(cursor.getPosition());
                        String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                        if (uri != null && !byUri.containsKey(uri)) byUri.put(uri, new UltimateRingtonePicker.RingtoneEntry(uri, title));
                    }
                } finally {
                    cursor.close();
                }
            } catch (RuntimeException noRingtonesOfThisType) {
                // A device without a media store (or without access to it) offers none of this type.
            }
        }
        return new ArrayList<>(byUri.values());
    }

    private void playPreview(Uri uri, int streamType) {
        stopPreview();
        if (Uri.EMPTY.equals(uri)) return;
        MediaPlayer player = new MediaPlayer();
        preview = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            player.setDataSource(requireContext(), uri);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception cannotPlay) {
            stopPreview();
        }
    }

    private void stopPreview() {
        if (preview != null) {
            preview.release();
            preview = null;
        }
    }
}
