/*
 * Loads and deletes the people linked to a house. Each call is built into a JSON string request
 * for the model, and the callback result is passed on to the attached view. The content of the
 * last successful load is kept in a field. A failed reload can then still give the view a list,
 * which ends its refresh. A successful delete shows a toast and calls the view's refreshView.
 */
package com.dranonix.smartcommunity.house.business.personlist.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonListInfo;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDeletePersonBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryPersonListBean;
import com.dranonix.smartcommunity.house.business.personlist.contract.HMHousePersonListContract;
import com.dranonix.smartcommunity.house.business.personlist.model.HMHousePersolListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HMHousePersonListPresenter extends MvpBasePersenter<HMHousePersonListContract.View>
        implements HMHousePersonListContract.Presenter {

    /**
     * Model that sends both requests. It gets the context and the JSON request as a string, and
     * reports back through a RequestListener.
     */
    private HMHousePersolListModel hmHousePersolListModel = new HMHousePersolListModel();

    private List<HMHousePersonListInfo> housePersonListInfos = null;


    @Override
    public void getPersonnelList(String houseId, int auditType) {
        // With no context, no request is sent. The view then receives neither data nor a
        // hideLoading call.
        if (getContext() == null) {
            return;
        }
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("houseId", houseId);
            jsonRequest.put("auditType", auditType);
        } catch (JSONException e) {
            // A failed put only prints the trace. The request still goes out with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }

        // Callbacks can arrive after the view has detached, so each one checks getView() before
        // touching it.
        hmHousePersolListModel.getPersonnelList(getContext(), jsonRequest.toString(), new RequestListener<HMQueryPersonListBean>() {
            @Override
            public void onRealSuccess(int i, HMQueryPersonListBean bean) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (bean == null) {
                    getView().showToast(getContext().getString(R.string.get_person_list_failed));
                } else {
                    housePersonListInfos = bean.getContent();
                    // The cache is assigned before this check. A non-null bean with null content
                    // therefore leaves the cache null, and returns without loadData or a toast.
                    if (housePersonListInfos == null) {
                        return;
                    }
                    // An empty list is passed on too so the refresh ends and the empty view shows
                    getView().loadData(housePersonListInfos);
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                // If nothing has loaded yet, an empty list is used, so loadData is never handed
                // null.
                getView().hideLoading();
                // Pass the current list on so the refresh ends
                getView().loadData(housePersonListInfos != null ? housePersonListInfos : new ArrayList<HMHousePersonListInfo>());
                if (getContext() != null) {
                    getView().showToast(getContext().getString(R.string.get_person_list_failed));
                }
            }

        });
    }

    @Override
    public void onClickDeletePersonnel(String personId, String houseId, int auditType) {
        // Loading is shown before the request. Each delete callback hides it again if a view is
        // still attached.
        if (getView() != null) {
            getView().showLoading();
        }
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("personId", personId);
            jsonRequest.put("houseId", houseId);
            jsonRequest.put("auditType", auditType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        hmHousePersolListModel.deletePersonnel(getContext(), jsonRequest.toString(), new RequestListener<HMQueryDeletePersonBean>() {
            @Override
            public void onRealSuccess(int i, HMQueryDeletePersonBean bean) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                if (bean == null) {
                    getView().showToast(getContext().getString(R.string.person_delete_failde));
                    return;
                }
                getView().showToast(getContext().getString(R.string.person_delete_success));
                // A non-null bean counts as success. Reloading the list is left to the view's
                // refreshView.
                getView().refreshView();
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(getContext().getString(R.string.person_delete_failde));
                }
            }
        });
    }
}
