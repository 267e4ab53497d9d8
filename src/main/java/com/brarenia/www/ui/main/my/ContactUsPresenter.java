/*
 * Turns the contact-info JSON string from the model into ContactUsItem rows and hands them to the
 * view. Each key of the flat string-to-string object gets a localized label if it is a known
 * service, and otherwise the key itself is shown. Each value is parsed as a URI to decide whether
 * it is a link and to derive short display text. If a caught parse failure occurs, it is logged
 * and the items built so far are still delivered to the view.
 */
package com.brarenia.www.ui.main.my;

import android.net.Uri;

import com.brarenia.www.R;
import com.brarenia.www.common.base.presenter.ModelPresenter;
import com.brarenia.www.common.di.scope.PerActivity;
import com.brarenia.www.common.rx.SchedulerProvider;
import com.brarenia.www.common.utils.JsonUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.model.app.AppModel;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class ContactUsPresenter<M extends AppModel, V extends ContactUsMvpView> extends ModelPresenter<M, V>
        implements ContactUsMvpPresenter<M, V> {
    @Inject
    public ContactUsPresenter(M model,
                              SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(model, schedulerProvider, compositeDisposable);
    }

    @Override
    public void buildContactsInfo() {
        String contactInfoJSON = getModelManager().getContactInfo();
        List<ContactUsItem> contactUsItems = new ArrayList<>();
        try {

            // Parsing into a JSONObject first means malformed text fails here with a JSONException
            // before any rows are built.
            JSONObject jsonObject = new JSONObject(contactInfoJSON);

            // The object is read as a map of strings. Its keys choose the label and its values
            // become the tap target.
            Map<String, String> map = JsonUtils.deserialize(jsonObject.toString(), new TypeToken<Map<String, String>>() {
            }.getType());

            Set<String> keySet = map.keySet();
            String key;
            String leftString;
            String rightString;
            String value;
            boolean isUrl;
            for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext(); ) {
                key = iterator.next();

                // Empty keys produce no row.
                if (!StringUtils.isNotEmpty(key)) {
                    continue;
                }

                value = map.get(key);
                // Known keys map to localized labels. Any other key, for example "discord", is
                // shown as its raw text.
                switch (key) {
                    case "telegram":
                        leftString = getString(R.string.contact_telegram);
                        break;
                    case "email":
                        leftString = getString(R.string.contact_email);
                        break;
                    case "twitter":
                        leftString = getString(R.string.contact_twitter);
                        break;
                    case "qq":
                        leftString = getString(R.string.contact_qq);
                        break;
                    case "wechat_offical_account":
                        leftString = getString(R.string.contact_wechat_public);
                        break;
                    case "weibo":
                        leftString = getString(R.string.contact_weibo);
                        break;
                    case "wechat":
                        leftString = getString(R.string.contact_wechat);
                        break;
                    default:
                        leftString = key;
                }

                // a value that cannot be parsed is treated as plain text
                isUrl = false;
                try {
                    Uri uri = Uri.parse(value);
                    String path = uri.getPath();
                    if (uri != null && StringUtils.isNotEmpty(uri.getScheme())) {
                        isUrl = true;
                    } else {
                        isUrl = false;
                    }
                    // Every slash in the path is removed, so a path "/a/b" is shown as "ab". A
                    // value with only a scheme and host has an empty path and is shown in full.
                    rightString = StringUtils.isNotEmpty(path) ? path.replace("/", "") : value;
                } catch (Exception e) {
                    e.printStackTrace();
                    rightString = value;
                }
                // The key and the untouched value are kept so the fragment can branch on the key
                // and open or copy the full value.
                contactUsItems.add(new ContactUsItem(leftString, rightString, key, value, isUrl));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // This runs after a caught failure too, so the view receives a partial or empty list
        // instead of nothing.
        getMvpView().buildContactInfoSuccess(contactUsItems);
    }
}
