/*
 * Shows the signed-in user's profile and saves each field on its own as the user changes it.
 * Values are read from the UserSession user and shown in the bound views. Nickname, signature and
 * profession are edited through InfoEditActivity and come back through onActivityResult keyed by
 * request code. Gender, hometown, birthday and emotion use in-place pickers or dialogs. The avatar
 * goes through the photo chooser and the presenter. Each save calls presenter.updateProfile with
 * only its own field filled in and a failure message, and copies the value into the returned User
 * on success.
 */
package com.braralor.cn.ui.profileedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.dalletec.frame.util.StreamUtil;
import com.google.gson.reflect.TypeToken;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityProfileEditBinding;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.address.AddressManagerActivity;
import com.braralor.cn.widget.picker.AddressPicker;
import com.braralor.cn.widget.picker.DatePicker;
import com.braralor.cn.widget.picker.GenderChooser;
import com.braralor.cn.widget.picker.PicChooserFile;
import com.cydezo.ui.callback.GenericCallback;
import com.cymevio.base.constant.Emotion;
import com.cymevio.base.constant.Gender;
import com.cymevio.base.mvp.BaseMvpActivity;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements View2 so the presenter can call refreshAvatar once an avatar change needs to be
 * redrawn.
 */
public class ProfileEditActivity extends BaseMvpActivity<ProfileEditPresenter, ActivityProfileEditBinding> implements ProfileEditContract.View2 {

    private static final String USER_KEY = "ProfileEditActivity:user";

    /**
     * These codes tell apart the three InfoEditActivity results in onActivityResult.
     */
    private static final int REQUEST_NICKNAME = 4001;
    private static final int REQUEST_SIGNATURE = 4002;
    private static final int REQUEST_PROFESSION = 4003;

    /**
     * Both stay null until setViewData creates them, which is why onActivityResult checks
     * photoPicker before forwarding.
     */
    PicChooserFile photoPicker = null;
    GenderChooser genderPicker = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, User user) {
        Intent intent = new Intent(context, ProfileEditActivity.class);
        // Stores the user as a JSON string, since the extra holds a String rather than a User
        // object.
        intent.putExtra(USER_KEY, JsonUtil.toJson(user));
        return intent;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected void initView(View root) {
        // Hands the activity to the layout binding, so the layout can call the public edit methods
        // below.
        mBinding.setActivity(this);
        setTitle("编辑资料");
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        photoPicker = new PicChooserFile(this);
        genderPicker = new GenderChooser(this);

        //设置头像
        g.a.a.c_2.b(this).a(UserSession.getUser().getMediumPortraitUrl()).b(R.mipmap.pic_portrait).d(R.mipmap.pic_portrait).a(mBinding.avatarImage);
        // Each field reads UserSession.getUser() afresh, so the screen shows whatever the session
        // holds when it opens.
        mBinding.nicknameText.setText(UserSession.getUser().nickname);
        mBinding.genderText.setText(UserSession.getUser().getGenderText());
        mBinding.locationText.setText(UserSession.getUser().getHometownName());
        mBinding.ageText.setText(UserSession.getUser().getAge());
        mBinding.emotionText.setText(UserSession.getUser().getEmotionStr());
        mBinding.jobText.setText(UserSession.getUser().profession);
    }

    @Override
    public void refreshAvatar() {
        // Loads the portrait URL again from the session user, with the same placeholder and error
        // image used when the screen opens.
        g.a.a.c_2.b(this).a(UserSession.getUser().getMediumPortraitUrl())
                .b(R.mipmap.pic_portrait)
                .d(R.mipmap.pic_portrait)
                .a(mBinding.avatarImage);
    }

    //选择头像
    public void pickAvatar() {
        photoPicker.show(new GenericCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // Wraps the callback so the null check and upload stay in one private method.
                onAvatarFileReady(file);
            }
        });
    }

    private void onAvatarFileReady(File file) {
        // A null file means no image came back, so nothing is shown or uploaded.
        if (file != null) {
            c.a.a.d_2.a("onImageReady: " + file.getAbsolutePath());
            // Shows the local file at once, before the upload finishes.
            g.a.a.c_2.b(this).a(file).a(mBinding.avatarImage);
            presenter.uploadAvatar(file);
        }
    }

    //编辑昵称
    public void editNickname() {
        // Nicknames are limited to 8 characters in the editor.
        InfoEditActivity.launch(this, "昵称", UserSession.getUser().nickname, 8, REQUEST_NICKNAME);
    }

    //选择性别
    public void editGender() {
        // Passes the label now on screen so the chooser can open with the current gender.
        genderPicker.showDialog(mBinding.genderText.getText().toString(), new GenericCallback<Gender>() {
            @Override
            public void onSuccess(Gender gender) {
                mBinding.genderText.setText(gender.getLabel());
                // The label is updated before the request, so it stays changed even if the save
                // fails.
                saveGender(gender);
            }
        });
    }

    //选择省市
    public void chooseHometown() {
        final ArrayList<AddressPicker.Province> list = new ArrayList<>();
        // Reads and parses the raw city JSON on every call, so changes to that resource take
        // effect without further code.
        list.addAll(JsonUtil.fromJson(StreamUtil.readString(getResources().openRawResource(R.raw.city)), new TypeToken<List<AddressPicker.Province>>() {
        }));
        final AddressPicker picker = new AddressPicker(this, list);
        // The county level is hidden, so the county argument of the listener is ignored.
        picker.setHideCounty(true);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(final String province, final String city, String county) {
                // Both names are needed to find the city's id; if either is missing nothing is
                // saved.
                if (province != null && city != null) {
                    // 在所选省份的城市中找出所选城市，再保存其编号
                    Observable.from(list)
                            .subscribeOn(Schedulers.computation())
                            .first(new Func1<AddressPicker.Province, Boolean>() {
                                @Override
                                public Boolean call(AddressPicker.Province candidate) {
                                    return matchProvince(province, candidate);
                                }
                            })
                            .flatMap(new Func1<AddressPicker.Province, Observable<AddressPicker.City>>() {
                                @Override
                                public Observable<AddressPicker.City> call(AddressPicker.Province provinceMatched) {
                                    // Turns the one matched province into a stream of its cities,
                                    // so the next first searches only inside that province.
                                    return citiesOf(provinceMatched);
                                }
                            })
                            .first(new Func1<AddressPicker.City, Boolean>() {
                                @Override
                                public Boolean call(AddressPicker.City candidate) {
                                    return matchCity(city, candidate);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<AddressPicker.City>() {
                                @Override
                                public void call(AddressPicker.City cityMatched) {
                                    // Runs on the main thread because of observeOn, so the view
                                    // can be updated here.
                                    applyCity(city, cityMatched);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
            }

            private Boolean matchProvince(String provinceName, AddressPicker.Province toMatch) {
                // Compares by exact string equality, so the picked name must match the JSON area
                // name character for character.
                return provinceName.equals(toMatch.getAreaName());
            }

            private Observable<AddressPicker.City> citiesOf(AddressPicker.Province province) {
                return Observable.from(province.getCities());
            }

            private Boolean matchCity(String cityName, AddressPicker.City toMatch) {
                return cityName.equals(toMatch.getAreaName());
            }

            private void applyCity(String city, AddressPicker.City cityMatched) {
                // The picked name is shown, but the saved value is the numeric area id.
                mBinding.locationText.setText(city);
                saveCity(cityMatched.getAreaId());
            }
        });
        picker.show();
    }

    //编辑签名
    public void editSignature() {
        InfoEditActivity.launch(this, "签名", UserSession.getUser().description, 50, REQUEST_SIGNATURE);
    }

    //选择生日
    public void pickBirthday() {
        DatePicker picker = new DatePicker(this);
        // Years offered run from 1970 to 2015, and the picker opens on year 2000, month 1.
        picker.setRange(1970, 2015);//年份范围
        picker.setSelectedItem(2000, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the three parts with dashes; e.g. "2000", "01" and "05" give "2000-01-05".
                String birthday = year + "-" + month + "-" + day;
                // The age is computed from the new date and shown before the save request returns.
                mBinding.ageText.setText(User.getAge(birthday));//设置年龄
                saveBirthday(birthday);
            }
        });
        picker.show();
    }

    //情感
    public void chooseEmotion() {
        new CommonBottomDialog.Builder(this)
                .inflate(R.menu.emotion)
                .setTheme(R.style.BottomViewWhiteMask)
                .setListener(new CommonBottomDialog.MenuBuilder.OnClickListener() {
                    @Override
                    public void onMenuClicked(int resId) {
                        applyEmotion(resId);
                    }
                })
                .show();
    }

    private void applyEmotion(int resId) {
        Emotion emotion = null;
        // Maps each item id from the emotion menu to its Emotion value.
        if (resId == R.id.emotion_0) {
            emotion = Emotion.UNKNOWN;

        } else if (resId == R.id.emotion_1) {
            emotion = Emotion.SINGLE;
        } else if (resId == R.id.emotion_2) {
            emotion = Emotion.IN_RELATIONSHIP;
        } else if (resId == R.id.emotion_3) {
            emotion = Emotion.HOMOSEX;
        } else if (resId == R.id.emotion_4) {
            emotion = Emotion.MARRIED;
        }
        // The label is shown before the save, as with gender.
        mBinding.emotionText.setText(emotion.getLabel());
        saveEmotion(emotion);
    }

    //编辑职业
    public void editProfession() {
        // Professions are limited to 16 characters in the editor.
        InfoEditActivity.launch(this, "职业", UserSession.getUser().profession, 16, REQUEST_PROFESSION);
    }

    //收货地址
    public void openAddressManager() {
        AddressManagerActivity.start(this);
    }

    private void saveNickname(final String nickname) {
        // The argument slots in use are nickname first, gender third, profession fourth, emotion
        // fifth, birthday sixth, description seventh and city eighth; the second slot is null in
        // every call here. Each save fills only its own slot.
        presenter.updateProfile(nickname, null, null, null, null, null, null, null, "修改昵称失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Unlike gender, emotion and profession, the nickname text is only changed after
                // the update succeeds.
                mBinding.nicknameText.setText(nickname);
                // Copies the new value into the User returned on success.
                user.nickname = nickname;
            }
        });
    }

    private void saveGender(final Gender gender) {
        presenter.updateProfile(null, null, gender.getFlag(), null, null, null, null, null, "修改性别失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.gender = gender.getFlag();
            }
        });
    }

    private void saveCity(final int city) {
        presenter.updateProfile(null, null, null, null, null, null, null, city, "修改所在地失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.city = city;
            }
        });
    }

    private void saveDescription(final String description) {
        presenter.updateProfile(null, null, null, null, null, null, description, null, "修改简介失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.description = description;
            }
        });
    }

    /**
     * Its success callback does nothing, so no birthday value is copied into the returned user.
     */
    private void saveBirthday(String birthday) {
        presenter.updateProfile(null, null, null, null, null, birthday, null, null, "修改年龄失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
            }
        });
    }

    public void saveEmotion(final Emotion emotion) {
        presenter.updateProfile(null, null, null, null, emotion.getValue(), null, null, null, "修改情感状况失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.emotion = emotion.getValue();
            }
        });
    }

    private void saveProfession(final String profession) {
        // The profession text is changed before the request.
        mBinding.jobText.setText(profession);
        presenter.updateProfile(null, null, null, profession, null, null, null, null, "修改职业失败", new GenericCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.profession = profession;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (photoPicker != null) {
                // Every OK result is passed to the photo chooser whatever its request code, so it
                // can pick out its own.
                photoPicker.onActivityResult(requestCode, resultCode, data);
            }
            switch (requestCode) {
                // The three InfoEditActivity codes read the edited text from the RESULT_KEY extra
                // and save it to the matching field.
                case REQUEST_NICKNAME:
                    saveNickname(data.getStringExtra(InfoEditActivity.RESULT_KEY));
                    break;
                case REQUEST_SIGNATURE:
                    saveDescription(data.getStringExtra(InfoEditActivity.RESULT_KEY));
                    break;
                case REQUEST_PROFESSION:
                    saveProfession(data.getStringExtra(InfoEditActivity.RESULT_KEY));
                    break;
            }
        }
    }
}
