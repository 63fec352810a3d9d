// Stand-in for UltimateRingtonePicker (xyz.aprildown), which no registry serves: the members this
// app calls, written from its callers. Settings describe what RingtonePickerFragment lists: the
// silent entry, the default and extra ringtones given, and the device's ringtones of the given
// RingtoneManager types. Custom files (the system picker's custom section) and the device's music
// by category (DeviceRingtonePicker) are kept in the settings but not listed by this stand-in.
package xyz.aprildown.ultimateringtonepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class UltimateRingtonePicker {
    private UltimateRingtonePicker() {
    }

    /** The uri of a raw resource of the app, as MediaPlayer and RingtoneManager open it. */
    public static Uri createRawRingtoneUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }

    /** Told of the ringtones picked when the picker's select action runs. */
    public interface RingtonePickerListener {
        void onRingtonePicked(List<RingtoneEntry> ringtones);
    }

    /** A ringtone offered or picked: its uri and its title. */
    public static final class RingtoneEntry implements Parcelable {
        private final Uri uri;
        private final String name;

        public RingtoneEntry(Uri uri, String name) {
            this.uri = uri;
            this.name = name;
        }

        public Uri getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeString(name);
        }

        public static final Creator<RingtoneEntry> CREATOR = new Creator<RingtoneEntry>() {
            @Override
            public RingtoneEntry createFromParcel(Parcel source) {
                return new RingtoneEntry(source.readParcelable(Uri.class.getClassLoader()), source.readString());
            }

            @Override
            public RingtoneEntry[] newArray(int size) {
                return new RingtoneEntry[size];
            }
        };
    }

    /** What the picker offers and how it picks. streamType is the AudioManager stream of previews. */
    public static final class Settings implements Parcelable {
        final List<Uri> preSelectUris;
        final boolean enableMultiSelect;
        final int streamType;
        final SystemRingtonePicker systemRingtonePicker;
        final DeviceRingtonePicker deviceRingtonePicker;

        public Settings(List<Uri> preSelectUris, boolean enableMultiSelect, int streamType,
                        SystemRingtonePicker systemRingtonePicker, DeviceRingtonePicker deviceRingtonePicker) {
            this.preSelectUris = new ArrayList<>(preSelectUris);
            this.enableMultiSelect = enableMultiSelect;
            this.streamType = streamType;
            this.systemRingtonePicker = systemRingtonePicker;
            this.deviceRingtonePicker = deviceRingtonePicker;
        }

        public RingtonePickerFragment createFragment() {
            return RingtonePickerFragment.newInstance(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(preSelectUris);
            dest.writeInt(enableMultiSelect ? 1 : 0);
            dest.writeInt(streamType);
            dest.writeParcelable(systemRingtonePicker, flags);
            dest.writeParcelable(deviceRingtonePicker, flags);
        }

        public static final Creator<Settings> CREATOR = new Creator<Settings>() {
            @Override
            public Settings createFromParcel(Parcel source) {
                List<Uri> uris = source.createTypedArrayList(Uri.CREATOR);
                boolean multi = source.readInt() == 1;
                int stream = source.readInt();
                ClassLoader loader = Settings.class.getClassLoader();
                SystemRingtonePicker system = source.readParcelable(loader);
                DeviceRingtonePicker device = source.readParcelable(loader);
                return new Settings(uris, multi, stream, system, device);
            }

            @Override
            public Settings[] newArray(int size) {
                return new Settings[size];
            }
        };
    }

    /** The ringtones of the system: its sections and the RingtoneManager types listed. */
    public static final class SystemRingtonePicker implements Parcelable {
        final CustomSection customSection;
        final DefaultSection defaultSection;
        final List<Integer> ringtoneTypes;

        public SystemRingtonePicker(CustomSection customSection, DefaultSection defaultSection, List<Integer> ringtoneTypes) {
            this.customSection = customSection;
            this.defaultSection = defaultSection;
            this.ringtoneTypes = new ArrayList<>(ringtoneTypes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(customSection, flags);
            dest.writeParcelable(defaultSection, flags);
            dest.writeList(ringtoneTypes);
        }

        public static final Creator<SystemRingtonePicker> CREATOR = new Creator<SystemRingtonePicker>() {
            @Override
            public SystemRingtonePicker createFromParcel(Parcel source) {
                ClassLoader loader = SystemRingtonePicker.class.getClassLoader();
                CustomSection custom = source.readParcelable(loader);
                DefaultSection defaults = source.readParcelable(loader);
                List<Integer> types = new ArrayList<>();
                source.readList(types, Integer.class.getClassLoader());
                return new SystemRingtonePicker(custom, defaults, types);
            }

            @Override
            public SystemRingtonePicker[] newArray(int size) {
                return new SystemRingtonePicker[size];
            }
        };

        /** Ringtones the user adds from files (not listed by this stand-in). */
        public static final class CustomSection implements Parcelable {
            final boolean useSafSelect;
            final boolean launchSafOnPermissionDenied;
            final boolean launchSafOnPermissionPermanentlyDenied;

            public CustomSection(boolean useSafSelect, boolean launchSafOnPermissionDenied,
                                 boolean launchSafOnPermissionPermanentlyDenied) {
                this.useSafSelect = useSafSelect;
                this.launchSafOnPermissionDenied = launchSafOnPermissionDenied;
                this.launchSafOnPermissionPermanentlyDenied = launchSafOnPermissionPermanentlyDenied;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(useSafSelect ? 1 : 0);
                dest.writeInt(launchSafOnPermissionDenied ? 1 : 0);
                dest.writeInt(launchSafOnPermissionPermanentlyDenied ? 1 : 0);
            }

            public static final Creator<CustomSection> CREATOR = new Creator<CustomSection>() {
                @Override
                public CustomSection createFromParcel(Parcel source) {
                    return new CustomSection(source.readInt() == 1, source.readInt() == 1, source.readInt() == 1);
                }

                @Override
                public CustomSection[] newArray(int size) {
                    return new CustomSection[size];
                }
            };
        }

        /** The silent entry, the default ringtone and the extra ringtones, listed first. */
        public static final class DefaultSection implements Parcelable {
            final boolean showSilent;
            final Uri defaultUri;
            final String defaultTitle;
            final List<RingtoneEntry> additionalRingtones;

            public DefaultSection(boolean showSilent, Uri defaultUri, String defaultTitle,
                                  List<RingtoneEntry> additionalRingtones) {
                this.showSilent = showSilent;
                this.defaultUri = defaultUri;
                this.defaultTitle = defaultTitle;
                this.additionalRingtones = new ArrayList<>(additionalRingtones);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(showSilent ? 1 : 0);
                dest.writeParcelable(defaultUri, flags);
                dest.writeString(defaultTitle);
                dest.writeTypedList(additionalRingtones);
            }

            public static final Creator<DefaultSection> CREATOR = new Creator<DefaultSection>() {
                @Override
                public DefaultSection createFromParcel(Parcel source) {
                    boolean silent = source.readInt() == 1;
                    Uri uri = source.readParcelable(Uri.class.getClassLoader());
                    String title = source.readString();
                    List<RingtoneEntry> extra = source.createTypedArrayList(RingtoneEntry.CREATOR);
                    return new DefaultSection(silent, uri, title, extra);
                }

                @Override
                public DefaultSection[] newArray(int size) {
                    return new DefaultSection[size];
                }
            };
        }
    }

    /** The device's music by category (not listed by this stand-in). */
    public static final class DeviceRingtonePicker implements Parcelable {
        final List<RingtoneCategoryType> deviceRingtoneTypes;
        final boolean alwaysUseSaf;

        public DeviceRingtonePicker(List<RingtoneCategoryType> deviceRingtoneTypes, boolean alwaysUseSaf) {
            this.deviceRingtoneTypes = new ArrayList<>(deviceRingtoneTypes);
            this.alwaysUseSaf = alwaysUseSaf;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            List<String> names = new ArrayList<>();
            for (RingtoneCategoryType type : deviceRingtoneTypes) names.add(type.name());
            dest.writeStringList(names);
            dest.writeInt(alwaysUseSaf ? 1 : 0);
        }

        public static final Creator<DeviceRingtonePicker> CREATOR = new Creator<DeviceRingtonePicker>() {
            @Override
            public DeviceRingtonePicker createFromParcel(Parcel source) {
                List<RingtoneCategoryType> types = new ArrayList<>();
                for (String name : source.createStringArrayList()) types.add(RingtoneCategoryType.valueOf(name));
                return new DeviceRingtonePicker(types, source.readInt() == 1);
            }

            @Override
            public DeviceRingtonePicker[] newArray(int size) {
                return new DeviceRingtonePicker[size];
            }
        };
    }

    public enum RingtoneCategoryType {
        All, Artist, Album, Folder
    }
}
