/*
 * Produces round letter avatars for users, attendees, speakers, chat authors and push
 * notifications. One lazily created shared instance prepares five TextDrawable builders up front,
 * one per display size, with sizes read from dimension resources. Every public request passes
 * through getAvatar. It picks a background colour from the person's id and one or two letters from
 * the name or email, then builds the avatar with the builder that matches the requested size.
 */
package pro.zensatro.zensatro.support.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

public class AvatarGenerator {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AvatarGenerator instance;
    private static final Object lock = new Object();

    /**
     * Size codes passed to getAvatar to choose a builder. They are private, so only the public
     * methods below can request a size.
     */
    private static final int SIZE_DRAWER_AVATAR = 0;
    private static final int SIZE_PROFILE_AVATAR = 1;
    private static final int SIZE_LIST_AVATAR = 2;
    private static final int SIZE_CHAT_MESSAGES_AVATAR = 3;
    private static final int SIZE_PUSH_AVATAR = 4;

    /**
     * Each builder is set once in the constructor and reused for every avatar of its size. The
     * list builder reads the same normal dimensions as the drawer builder.
     */
    private TextDrawable.IBuilder drawerAvatarBuilder;
    private TextDrawable.IBuilder profileAvatarBuilder;
    private TextDrawable.IBuilder userAvatarBuilder;
    private TextDrawable.IBuilder chatMessagesAvatarBuilder;
    private TextDrawable.IBuilder pushAvatarBuilder;

    public static AvatarGenerator getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AvatarGenerator();
                }
            }
        }
        return instance;
    }

    private AvatarGenerator() {
        // All five builders must be set here, because getAvatar dereferences whichever one the
        // size code selects.
        Context context = zensaTroApp.getInstance();
        initDrawerAvatarBuilder(context);
        initProfileAvatarBuilder(context);
        initUserAvatarBuilder(context);
        initChatMessagesAvatarBuilder(context);
        initPushAvatarBuilder(context);
    }

    private void initProfileAvatarBuilder(Context context) {
        // Dimensions come back as float pixels and are truncated to int. The other builders differ
        // from this one only in which size and text-size dimensions they read.
        int avatarSize = (int) context.getResources().getDimension(R.dimen.avatar_size_big);
        int avatarTextSize = (int) context.getResources().getDimension(R.dimen.avatar_text_size_big);

        profileAvatarBuilder = TextDrawable.builder()
                .beginConfig()
                    .width(avatarSize)
                    .height(avatarSize)
                    .textColor(Color.WHITE)
                    .fontSize(avatarTextSize)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                .endConfig()
                .round();
    }

    private void initDrawerAvatarBuilder(Context context) {
        int avatarSize = (int) context.getResources().getDimension(R.dimen.avatar_size_normal);
        int avatarTextSize = (int) context.getResources().getDimension(R.dimen.avatar_text_size_normal);

        drawerAvatarBuilder = TextDrawable.builder()
                .beginConfig()
                .width(avatarSize)
                .height(avatarSize)
                .textColor(Color.WHITE)
                .fontSize(avatarTextSize)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .round();
    }

    private void initChatMessagesAvatarBuilder(Context context) {
        int avatarSize = (int) context.getResources().getDimension(R.dimen.avatar_size_small);
        int avatarTextSize = (int) context.getResources().getDimension(R.dimen.avatar_text_size_small);

        chatMessagesAvatarBuilder = TextDrawable.builder()
                .beginConfig()
                .width(avatarSize)
                .height(avatarSize)
                .textColor(Color.WHITE)
                .fontSize(avatarTextSize)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .round();
    }

    private void initUserAvatarBuilder(Context context) {
        int avatarSize = (int) context.getResources().getDimension(R.dimen.avatar_size_normal);
        int avatarTextSize = (int) context.getResources().getDimension(R.dimen.avatar_text_size_normal);

        userAvatarBuilder = TextDrawable.builder()
                .beginConfig()
                .width(avatarSize)
                .height(avatarSize)
                .textColor(Color.WHITE)
                .fontSize(avatarTextSize)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .round();
    }

    private void initPushAvatarBuilder(Context context) {
        int avatarSize = (int) context.getResources().getDimension(R.dimen.avatar_size_push);
        int avatarTextSize = (int) context.getResources().getDimension(R.dimen.avatar_text_size_push);

        pushAvatarBuilder = TextDrawable.builder()
                .beginConfig()
                .width(avatarSize)
                .height(avatarSize)
                .textColor(Color.WHITE)
                .fontSize(avatarTextSize)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .round();
    }

    public TextDrawable getDrawerAvatar(User user) {
        return getAvatar(user.getId(), user.getName(), user.getEmail(), SIZE_DRAWER_AVATAR);
    }

    /**
     * Shared by the attendee list, profile, chat and push avatars, which differ only in the size
     * code they pass.
     */
    private TextDrawable getAttendeeAvatar(Attendee attendee, int avatarSize) {
        return getAvatar(attendee.getId(), attendee.getName(), attendee.getEmail(), avatarSize);
    }

    public TextDrawable getAttendeeListAvatar(Attendee attendee) {
        return getAttendeeAvatar(attendee, SIZE_LIST_AVATAR);
    }

    public TextDrawable getSpeakerListAvatar(Speaker speaker) {
        return getAvatar(speaker.getId(), speaker.getName(), speaker.getEmail(), SIZE_LIST_AVATAR);
    }

    public TextDrawable getAttendeeProfileAvatar(Attendee attendee) {
        return getAttendeeAvatar(attendee, SIZE_PROFILE_AVATAR);
    }

    public TextDrawable getSpeakerProfileAvatar(Speaker speaker) {
        return getAvatar(speaker.getId(), speaker.getName(), speaker.getEmail(), SIZE_PROFILE_AVATAR);
    }

    public TextDrawable getProfileAvatar(User user) {
        return getAvatar(user.getId(), user.getName(), user.getEmail(), SIZE_PROFILE_AVATAR);
    }

    public TextDrawable getChatMessageAvatar(ChatMessage message) {
        // A chat message's author is handled as an attendee and shown at the chat size.
        return getAttendeeAvatar(message.getAuthor(), SIZE_CHAT_MESSAGES_AVATAR);
    }
    public TextDrawable getPushAvatar(Attendee attendee) {
        return getAttendeeAvatar(attendee, SIZE_PUSH_AVATAR);
    }

    private TextDrawable getAvatar(int id, String name, String email, int size) {
        Context context = zensaTroApp.getInstance();

        // The colour depends only on the id, so the same person gets the same colour on every
        // screen.
        int color = getColorByPersonId(context, id);
        String letters = getLetters(name, email);

        TextDrawable avatar = null;
        if (size == SIZE_DRAWER_AVATAR) {
            avatar = drawerAvatarBuilder.build(letters, color);
        } else if (size == SIZE_PROFILE_AVATAR) {
            avatar = profileAvatarBuilder.build(letters, color);
        } else if (size == SIZE_LIST_AVATAR) {
            avatar = userAvatarBuilder.build(letters, color);
        } else if (size == SIZE_CHAT_MESSAGES_AVATAR) {
            avatar = chatMessagesAvatarBuilder.build(letters, color);
        } else if (size == SIZE_PUSH_AVATAR){
            avatar = pushAvatarBuilder.build(letters, color);
        }

        // An empty Rect sets all four padding sides to zero.
        avatar.setPadding(new Rect());
        return avatar;
    }

    private String getLetters(String name, String email) {
        // Stays empty when both the name and the email are empty.
        String letters = "";

        if (StringUtils.isEmpty(name)) {
            if (!StringUtils.isEmpty(email)) {
                // The email fallback takes its first two characters, so an email starting with
                // "bob" gives "bo".
                letters = email.substring(0, 2);
            }
        } else {
            String trimmedName = name.trim();
            // A single word gives its first two characters, so "Maria" gives "Ma".
            if (!trimmedName.contains(" ")) {
                // Taken from the trimmed name, so " a" gives "a".
                if (trimmedName.length() > 1) {
                    letters = trimmedName.substring(0, 2);
                } else {
                    letters = trimmedName.substring(0, 1);
                }
            } else {
                // Splitting on runs of whitespace means "Ada  Byron King" gives "A" plus "B"; only
                // the first two words count.
                String[] splittedName = trimmedName.split("\\s+");
                letters = splittedName[0].substring(0, 1) + splittedName[1].substring(0, 1);
            }
        }

        return letters;
    }

    private int getColorByPersonId(Context context, int id) {
        // The last decimal digit of the id picks one of ten colours, so id 23 gives colour 3 and
        // any multiple of ten gives colour 0. Negative ids have negative remainders in Java, so id
        // -7 falls to default and also gets colour 0.
        switch (id % 10) {
            case 0:
                return getColor(context, R.color.avatar_text_color0);
            case 1:
                return getColor(context, R.color.avatar_text_color1);
            case 2:
                return getColor(context, R.color.avatar_text_color2);
            case 3:
                return getColor(context, R.color.avatar_text_color3);
            case 4:
                return getColor(context, R.color.avatar_text_color4);
            case 5:
                return getColor(context, R.color.avatar_text_color5);
            case 6:
                return getColor(context, R.color.avatar_text_color6);
            case 7:
                return getColor(context, R.color.avatar_text_color7);
            case 8:
                return getColor(context, R.color.avatar_text_color8);
            case 9:
                return getColor(context, R.color.avatar_text_color9);
            default:
                return getColor(context, R.color.avatar_text_color0);
        }
    }

    private int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
