/*
 * Builds one of three keyboard settings pages, picked by position: general (sound and vibration
 * toggles plus a sound-set grid), theme pager, and keyboard size. Each page reads its current
 * state from the default SharedPreferences and writes each choice back at once under "key_sound",
 * "key_vibra", "sound", "key_size" or VarHolder.KEY_THEME. Choices also go to the host through
 * OnClickSize, OnClickChose and CallBackCommonSetting, which the click handlers call directly, so
 * each must be set before the user can touch its page. Call setPosition before getView.
 */
package com.dradavia.ioskeyboard.myview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.dradavia.ioskeyboard.adapter.AdapterListSound;
import com.dradavia.ioskeyboard.animation.BaseCreative;
import com.dradavia.ioskeyboard.animation.BaseObjectAnimator;
import com.dradavia.ioskeyboard.communicate.VarHolder;
import com.dradavia.ioskeyboard.emoji.Recent;
import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.models.MySound;
import com.dradavia.ioskeyboard.models.ThemeObject;

import java.util.ArrayList;

public class CommonSetting {
    View view0;
    View view1;
    View view2;
    private ArrayList<Recent> recents;
    private int position;
    private FrameLayout frListSound;
    private CallBackCommonSetting callBackCommonSetting;
    /**
     * Public mirrors of the "key_vibra" and "key_sound" flags; they are filled by initView0 and
     * updated on every toggle.
     */
    public boolean turnVibra;
    public boolean turnSound;
    private ArrayList<ThemeObject> arrTheme;
    private ViewPager viewPager;
    private RecyclerView rcvListSound;
    /**
     * Starts as the Android set and changes only when an item in the sound grid is clicked; the
     * saved "sound" index is not read back into it here.
     */
    private MySound music = new MySound("Android", R.raw.android_standard, R.raw.android_return, R.raw.android_del,
            R.raw.android_spacebar);
    private OnClickChose mOnClickChose;
    private Context context;
    AdapterListSound adapterListSound;
    SharedPreferences sharedPrefs ;
    SharedPreferences.Editor editor  ;
    private OnClickSize mOnClickSize;
    private LinearLayout llSettings;
    private int i;
    private ImageButton imgTurnSound;
    private ImageButton imgTurnVibra;
    private ImageView imgVerySmall;
    private ImageView imgSmall;
    private ImageView imgNormal;
    private ImageView imgBig;
    private ImageView imgVeryBig;
    private TextView txtNameSize;
    private ImageView imgChooseSound;

    /**
     * One editor is created here and reused by every commit in this class, including the inner
     * pager adapter.
     */
    public CommonSetting(Context context) {
        this.context=context;
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor=sharedPrefs.edit();

    }
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * All three layouts are inflated on every call, but only the one for the current position is
     * initialised and returned. A position outside 0 to 2 returns null. view0 is replaced each
     * time, so getView0 returns the newest general page even when another page was built.
     */
    public View getView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view0 = inflater.inflate(R.layout.fragment_common, null);
        view1 = inflater.inflate(R.layout.fragment_theme, null);
        view2=inflater.inflate(R.layout.fragment_size,null);
        View view = null;
        switch (position) {
            case 0:
                view = view0;
                initView0(view);
                break;
            case 1:
                view = view1;
                initView1(view);
                break;
            case 2:
                view=view2;
                initView2(view);

                break;
            default:
                break;
        }
        return view;
    }

    /**
     * The five size buttons map to values 1 (very small) through 5 (very large). Each click first
     * asks the host to resize the keyboard, then saves and highlights the value.
     */
    private void initView2(View view2) {
        imgVerySmall=view2.findViewById(R.id.img_size_very_small);
        imgSmall=view2.findViewById(R.id.img_size_small);
        imgNormal=view2.findViewById(R.id.img_size_normal);
        imgBig=view2.findViewById(R.id.img_size_large);
        imgVeryBig=view2.findViewById(R.id.img_size_very_large);
        txtNameSize=view2.findViewById(R.id.txt_size);
        // A stored 0 means no size has been chosen yet; updateUI shows it the same as 3.
        int size=sharedPrefs.getInt("key_size",0);
        updateUI(size);
        imgVerySmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClickSize must already be set through setOnClickSize, or this click fails
                // before the size is saved.
                mOnClickSize.changHeightKeyboard(1);
                putSize(1);
            }
        });
        imgSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickSize.changHeightKeyboard(2);
                putSize(2);

            }
        });
        imgNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickSize.changHeightKeyboard(3);
                putSize(3);

            }
        });

        imgBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickSize.changHeightKeyboard(4);
                putSize(4);
            }
        });
         imgVeryBig.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 mOnClickSize.changHeightKeyboard(5);
                 putSize(5);

             }
         });
    }

    /**
     * Refreshes the highlight and then commits synchronously, so the stored value is on disk
     * before the method returns.
     */
    public void putSize(int size) {
        updateUI(size);
        editor.putInt("key_size",size);
        editor.commit();

    }

    /**
     * Resets all five icons to their plain drawables and then highlights one. For example, size 4
     * shows the large icon's highlighted drawable and the lon label. A value outside 0 to 5 leaves
     * every icon plain and the label unchanged.
     */
    public void updateUI(int size) {
        imgVerySmall.setImageResource(R.drawable.ratnho);
        imgSmall.setImageResource(R.drawable.nho);
        imgNormal.setImageResource(R.drawable.vua);
        imgBig.setImageResource(R.drawable.lon);
        imgVeryBig.setImageResource(R.drawable.ratlon);
        switch (size){
            case 1:
                imgVerySmall.setImageResource(R.drawable.ratnho1);
                txtNameSize.setText(R.string.ratnho);
                break;
            case 2:
                imgSmall.setImageResource(R.drawable.nho1);
                txtNameSize.setText(R.string.nho);
                break;
            case 3:
                imgNormal.setImageResource(R.drawable.vua1);
                txtNameSize.setText(R.string.vua);
                break;
            case 4:
                imgBig.setImageResource(R.drawable.lon1);
                txtNameSize.setText(R.string.lon);
                break;
            case 5:
                imgVeryBig.setImageResource(R.drawable.ratlon1);
                txtNameSize.setText(R.string.ratlon);
                break;
            case 0:
                // no size saved yet: shown as normal
                imgNormal.setImageResource(R.drawable.vua1);
                txtNameSize.setText(R.string.vua);
                break;
        }
    }
    public void setOnClickSize(OnClickSize onClickSize){
        mOnClickSize=onClickSize;
    }

    public void setOnItemClickListener(OnClickChose mOnClickChose) {
        this.mOnClickChose = mOnClickChose;
    }

    /**
     * Wires the general page: the sound and vibration toggles, both off by default, and the button
     * that opens the sound-set grid.
     */
    private void initView0(View view) {
        rcvListSound=view.findViewById(R.id.rcv_list_sound);
        llSettings= view.findViewById(R.id.ll_list_settings);
        // Makes the settings list visible each time the page is built, since the sound picker
        // slides it out of view.
        llSettings.setVisibility(View.VISIBLE);
        frListSound=view.findViewById(R.id.fr_list_sound);
        turnVibra=sharedPrefs.getBoolean("key_vibra",false);
        turnSound=sharedPrefs.getBoolean("key_sound",false);
        imgTurnSound=view.findViewById(R.id.img_turn_sound_press);
        if (turnSound){
            imgTurnSound.setImageResource(R.drawable.volume);

        }else {
            imgTurnSound.setImageResource(R.drawable.volume2);
        }
        imgTurnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle flips the field, swaps the icon and commits the new value, so the
                // stored flag always matches the field.
                if (turnSound){
                    turnSound=false;
                    imgTurnSound.setImageResource(R.drawable.volume2);
                    editor.putBoolean("key_sound",false);
                    editor.commit();
                }else {
                    turnSound=true;
                    imgTurnSound.setImageResource(R.drawable.volume);
                    editor.putBoolean("key_sound",true);
                    editor.commit();
                }
            }
        });

        imgChooseSound=view.findViewById(R.id.img_chose_sound);
        imgChooseSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound-set grid opens only while sound is on. The settings list slides right
                // by its own width while fading to transparent, and the grid frame is shown and
                // filled once the animation ends.
                if (turnSound){

                    BaseCreative baseCreative = new BaseCreative();
                    baseCreative.addAnimator(BaseObjectAnimator.makeAnimator(llSettings,
                            BaseObjectAnimator.TRANSLATION_X,
                            llSettings.getX(),
                            llSettings.getX()+ llSettings.getWidth()));
                    baseCreative.addAnimator(BaseObjectAnimator.makeAnimator(llSettings, BaseObjectAnimator.ALPHA, 1.0f, 0.0f));
                    baseCreative.startAnimationTogether();
                    baseCreative.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            frListSound. setVisibility(View.VISIBLE);
                            initListSound();

                        }
                    });

                }else{
                    Toast.makeText(context,"You need turn on sound before!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgTurnVibra=view.findViewById(R.id.img_turn_vibra_press);
        if (turnVibra){
            imgTurnVibra.setImageResource(R.drawable.vibrate);

        }else {
            imgTurnVibra.setImageResource(R.drawable.vibrate2);
        }

        imgTurnVibra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (turnVibra){
                    turnVibra=false;
                    imgTurnVibra.setImageResource(R.drawable.vibrate2);
                    editor.putBoolean("key_vibra",false);
                    editor.commit();
                }else {
                    turnVibra=true;
                    imgTurnVibra.setImageResource(R.drawable.vibrate);
                    editor.putBoolean("key_vibra",true);
                    editor.commit();
                }
            }
        });
    }
     /**
      * Fills the sound grid from listSound, marking the saved "sound" index, which defaults to 0,
      * the Bubble set.
      */
     void initListSound() {
        final ArrayList<MySound> sounds=listSound();
        int sound=sharedPrefs.getInt("sound",0);
        adapterListSound=new AdapterListSound(context,sounds,sound);
        adapterListSound.setOnItemClickListener(new AdapterListSound.OnAdapterRecycleCallback(){

            @Override
            public void onItemClicked(int id) {
                // A click stores the chosen set in music and saves its index. For example, id 2
                // selects Drop and stores "sound" = 2. It then calls showMenuMusic, so
                // mOnClickChose must be set through setOnItemClickListener.
                music=sounds.get(id);
                adapterListSound.notifyDataSetChanged();
                editor.putInt("sound",id);
                editor.commit();
                        mOnClickChose.showMenuMusic();
            }
        });
        // Three columns, so the four sets fill one full row and one row with a single item.
        rcvListSound.setLayoutManager(new GridLayoutManager(context,3));
        rcvListSound.setAdapter(adapterListSound);
    }

    /**
     * The sound sets, shared with the keyboard, which plays the one stored under "sound".
     */
    public static ArrayList<MySound> listSound() {
        // The list index is the value stored under "sound", so reordering these entries changes
        // which set a saved choice restores.
        final ArrayList<MySound> sounds=new ArrayList<>();
        sounds.add(new MySound("Bubble",R.raw.bubble_standard,R.raw.bubble_return,R.raw.bubble_delete,R.raw.bubble_spacebar));
        sounds.add(new MySound("Water",R.raw.water_drop_standard,R.raw.water_drop_return,R.raw.water_drop_delete,R.raw.water_drop_spacebar));
        sounds.add(new MySound("Drop",R.raw.drop_standard,R.raw.drop_return,R.raw.drop_delete,R.raw.drop_return));
        sounds.add(new MySound("Laptop",R.raw.laptop_standard,R.raw.laptop_return,R.raw.laptop_delete,R.raw.laptop_return));
        return sounds;
    }

    /**
     * Returns the Android default until a set is picked in the grid during this object's life.
     */
    public  MySound getMusic() {
        return music;
    }

    /**
     * Null until getView has run at least once.
     */
    public View getView0() {
        return view0;
    }

    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    /**
     * Shows every theme in a swipeable pager with a depth transition and opens it at the saved
     * KEY_THEME index, which defaults to the first theme.
     */
    private void initView1(View view) {
        arrTheme=listTheme();
        viewPager= view.findViewById(R.id.vpg_theme);
        TabPagerAdapter adapter=new TabPagerAdapter(context,arrTheme);
        viewPager.setAdapter(adapter);
        // Passing true draws pages in reverse order, which the depth effect relies on so the page
        // in front overlaps the one behind.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        int theme=sharedPrefs.getInt(VarHolder.KEY_THEME,0);
        viewPager.setCurrentItem(theme);
    }

    /**
     * Ten themes. The stored KEY_THEME value is a pager position, so this order decides which
     * theme a saved index restores, on this page and as the keyboard's background.
     */
    public static ArrayList<ThemeObject> listTheme() {
        ArrayList<ThemeObject> arrTheme=new ArrayList<>();
        arrTheme.add(new ThemeObject(R.drawable.th1));
        arrTheme.add(new ThemeObject(R.drawable.th2));
        arrTheme.add(new ThemeObject(R.drawable.th3));
        arrTheme.add(new ThemeObject(R.drawable.th4));
        arrTheme.add(new ThemeObject(R.drawable.th5));
        arrTheme.add(new ThemeObject(R.drawable.th6));
        arrTheme.add(new ThemeObject(R.drawable.th7));
        arrTheme.add(new ThemeObject(R.drawable.th8));
        arrTheme.add(new ThemeObject(R.drawable.th9));
        arrTheme.add(new ThemeObject(R.drawable.th10));
        return arrTheme;
    }

    /**
     * Null until the theme page has been built through getView with position 1.
     */
    public ArrayList<ThemeObject> getArrTheme() {
        return arrTheme;
    }
    /**
     * The host callback fired after a sound set is picked and saved.
     */
    public interface OnClickChose {
        void showMenuMusic();
    }

    /**
     * The host callback that receives the chosen size, 1 to 5, before it is saved.
     */
    public interface OnClickSize {
        void changHeightKeyboard(int size);
    }

    public void setOnClickTheme(CallBackCommonSetting callBackCommonSetting){
        this.callBackCommonSetting=callBackCommonSetting;
    }

    /**
     * The host callback that receives the tapped theme's pager position.
     */
    public interface CallBackCommonSetting{
        void clickTheme(int theme);
    }

    /**
     * It is an inner class so that its click handlers can use the outer editor and
     * callBackCommonSetting.
     */
    public class TabPagerAdapter extends PagerAdapter {
        private ArrayList<ThemeObject> arrCate;
        private Context mContext;
        public TabPagerAdapter(Context context, ArrayList<ThemeObject> arrCate){
            this.arrCate = arrCate;
            mContext = context;
        }
        @Override
        public int getCount() {
            return arrCate.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_list_theme, collection, false);
            ImageView imageView=layout.findViewById(R.id.img_preview);
            imageView.setImageResource(arrCate.get(position).getIdBackground());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is told first and the position is then saved, so
                    // callBackCommonSetting must already be set through setOnClickTheme.
                    callBackCommonSetting.clickTheme(position);
                    editor.putInt(VarHolder.KEY_THEME,position);
                    editor.commit();
                }
            });
            collection.addView(layout);
            return layout;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * No adapter state is saved; the pager reopens at the stored KEY_THEME position instead.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

}
