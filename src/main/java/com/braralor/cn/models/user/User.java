/*
 * Models a user profile held in public fields and adapts it to the SDK's UserInfo interface. The
 * avatar getters compare uid with UserSession to decide whether the viewer is the owner, then
 * choose among portrait, the pending newPortrait and three state portraits, and build URLs through
 * ImageUrlUtils. Equality and hashing use uid alone.
 */
package com.braralor.cn.models.user;

import android.text.TextUtils;

import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.RegionProvider;
import com.cymevio.base.constant.Emotion;
import com.cymevio.base.constant.Gender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class User implements UserInfoProvider.UserInfo {
    public int uid;
    public String nickname;
    public String mobile;
    public String icode;
    public Rich rich;
    public int cid;
    public long exp;
    public int gender;
    public int location;
    public int level;
    public int emotion;
    public int authed;
    public String description;
    public int verified;
    public String verifiedInfo;
    public String profession;
    public String weibo;
    public int diamond;
    public String birth;
    public String province;
    public String country;
    public String portrait;

    /**
     * Used in place of portrait by getBigPortraitUrl while avatarIsReviewing is true.
     */
    public String newPortrait;
    public String failurePortrait;
    public String playingPortrait;
    public String successPortrait;

    public int city;
    public int status;
    public int spoilsBySdk;
    public int spoils;
    public String position;
    public int no;
    public int newSplinter;
    /**
     * A bit mask: 1 shows playingPortrait, 2 shows successPortrait and 4 shows failurePortrait to
     * viewers other than the owner.
     */
    public int portraitStatus;
    public int wUid;
    public String channel;

    public User() {
    }

    public User(int uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    /**
     * True only for the logged-in user's own record when newPortrait is non-empty.
     */
    public boolean avatarIsReviewing() {
        return UserSession.isLoggedIn() && uid == UserSession.getUid() && !TextUtils.isEmpty(newPortrait);
    }

    /**
     * Turns null into an empty string, unlike getNickName, which returns the raw field.
     */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    /**
     * Picks a state portrait for status 0, 1 or 2 and falls back to portrait. For example, another
     * user with portraitStatus 5 (bits 1 and 4) and status 1 fails the bit-2 test, so url stays
     * empty, becomes portrait, and goes through toMediumImageUrl.
     */
    public String getUserAvatarUrl(int status) {
        int isSelf = 0;
        // Unlike avatarIsReviewing, this check does not first confirm that anyone is logged in.
        if (uid == UserSession.getUid()) {
            isSelf = 1;
        }
        String url = "";
        // Own user always sees the state portraits; others only when the matching portraitStatus bit is set
        switch (status) {
            case 0:
                if (isSelf > 0 || (portraitStatus & 1) > 0) {
                    url = playingPortrait;
                }
                break;
            case 1:
                if (isSelf > 0 || (portraitStatus & 2) > 0) {
                    url = successPortrait;
                }
                break;
            case 2:
                if (isSelf > 0 || (portraitStatus & 4) > 0) {
                    url = failurePortrait;
                }
                break;
            default:
                break;
        }
        // This fallback also covers status values outside 0 to 2 and a state portrait that is
        // allowed but empty.
        if (TextUtils.isEmpty(url)) {
            url = TextUtils.isEmpty(portrait) ? "" : portrait;
        }
        // Only the exact portrait string gets the medium transform; if portrait is null, the
        // fallback empty string fails equals and goes to resolveResourceUrl.
        return url.equals(portrait) ? ImageUrlUtils.toMediumImageUrl(url) : ImageUrlUtils.resolveResourceUrl(url);
    }

    public String getMediumPortraitUrl() {
        return avatarIsReviewing() ? ImageUrlUtils.toMediumImageUrl(portrait) : ImageUrlUtils.toMediumImageUrl(portrait);
    }

    /**
     * The owner whose avatar is under review sees the pending newPortrait at full size; everyone
     * else sees portrait.
     */
    public String getBigPortraitUrl() {
        return avatarIsReviewing() ? ImageUrlUtils.toImageUrl(newPortrait) : ImageUrlUtils.toImageUrl(portrait);
    }


    @Override
    public int getWUid() {
        return uid;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

    @Override
    public String getPortrait() {
        // An empty or null portrait returns an empty string without being resolved.
        return TextUtils.isEmpty(portrait) ? "" : ImageUrlUtils.resolveResourceUrl(portrait);
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public int getSpoils() {
        return spoils;
    }

    public String getAge() {
        return getAge(birth);
    }

    /**
     * Parses yyyy-MM-dd in the default locale, subtracts the years, then subtracts one more if
     * this year's birthday is still ahead; a year gap of 24 with the birthday one day away gives
     * 23. A null birthStr makes parse throw into the same catch.
     */
    public static String getAge(String birthStr) {
        String age = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date birth = dateFormat.parse(birthStr);
            Date curr = new Date();

            int result = curr.getYear() - birth.getYear();
            if (curr.getMonth() < birth.getMonth() || (curr.getMonth() == birth.getMonth() && curr.getDate() < birth.getDate())) {
                result--;
            }
            age = String.valueOf(result);
        } catch (Throwable ignore) {
            // unparsable or missing birth date yields an empty age
        }
        return age;
    }

    public String getGenderText() {
        return Gender.valueOf(gender).getLabel();
    }

    /**
     * Looks up the region by the city code as a string; the location field is not used.
     */
    public String getHometownName() {
        return RegionProvider.getInstance().getRegion(city + "").city;
    }

    public String getEmotionStr() {
        return Emotion.valueOf(emotion).getLabel();
    }

    public String getIcode() {
        return icode;
    }

    /**
     * Compares uid only, matching hashCode, so records with different nicknames or portraits but
     * the same uid are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return uid == user.uid;

    }

    @Override
    public int hashCode() {
        return uid;
    }

}
