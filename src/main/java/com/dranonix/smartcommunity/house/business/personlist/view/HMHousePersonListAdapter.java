/*
 * Binds one house member per row: avatar, name, phone and a role badge. It then chooses the action
 * buttons and status line from the member's audit state and role. Renewal, delete and reapply
 * click handlers are reattached on every bind. They forward the row's item to a delegate set from
 * outside, so the adapter sends no request itself. Rows are recycled, so each of the three handled
 * audit states sets every action view and the lease line explicitly.
 */
package com.dranonix.smartcommunity.house.business.personlist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonListInfo;

import java.util.List;

public class HMHousePersonListAdapter extends BaseQuickAdapter<HMHousePersonListInfo, BaseViewHolder> {

    /**
     * Optional receiver of row actions. It is read at click time, so it can be set or replaced
     * after rows are already bound.
     */
    private HMHousePersonListAdapterDelegate delegate;

    public HMHousePersonListAdapter(int layoutResId, List<HMHousePersonListInfo> data) {
        super(layoutResId, data);
    }

    public HMHousePersonListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called for each row coming into view, possibly on a holder that last showed another member.
     * Anything displayed must therefore be set here rather than assumed.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HMHousePersonListInfo hmHousePersonListInfo) {

        //图片
        GlideUtils.loadCircleImageWithHeader(getContext(),
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap(),
                ImageUrlUtils.formatImageUrl(hmHousePersonListInfo.getImageUrl()),
                (ImageView) baseViewHolder.getView(R.id.img_person_Avatar));

        //姓名
        baseViewHolder.setText(R.id.txt_person_name, hmHousePersonListInfo.getName());

        //电话
        baseViewHolder.setText(R.id.txt_person_phone_num, hmHousePersonListInfo.getMobile());

        //关系
        baseViewHolder.setText(R.id.txt_relationship, hmHousePersonListInfo.getPersonTypeName());


        TextView txtState = baseViewHolder.getView(R.id.txt_state);

        TextView txtLeaseRenewal = baseViewHolder.getView(R.id.txt_lease_renewal);

        TextView txtDeletePerson = baseViewHolder.getView(R.id.txt_delete_person);

        TextView txtReapply = baseViewHolder.getView(R.id.txt_reapply);
        TextView txtPersonLeaseTerm = baseViewHolder.getView(R.id.txt_person_lease_term);
        LinearLayout llRelationship = baseViewHolder.getView(R.id.ll_relationship);
        TextView txtRelationship = baseViewHolder.getView(R.id.txt_relationship);

        // The role picks the badge. Owner and tenant each have their own image, and any other
        // person type falls back to the family badge and text.
        if (hmHousePersonListInfo.getPersonType() == RequestEnum.RoleType.HouseOwner.getRoleType()) {
            llRelationship.setBackgroundResource(R.mipmap.hm_type_owner);
            txtRelationship.setText(R.string.house_list_role_owner);

        } else if (hmHousePersonListInfo.getPersonType() == RequestEnum.RoleType.HouseTenant.getRoleType()) {
            llRelationship.setBackgroundResource(R.mipmap.hm_type_tenant);
            txtRelationship.setText(R.string.house_list_role_tenant);
        } else {
            llRelationship.setBackgroundResource(R.mipmap.hm_type_family);
            txtRelationship.setText(R.string.house_list_role_family);
        }

        // Pending review hides all three actions and the lease line. An audit type matching none
        // of the three branches leaves these views as the recycled holder last set them.
        if (hmHousePersonListInfo.getAuditType() == RequestEnum.AuditType.AuditTypeAudit.getAuditType()) {

            txtState.setText(getContext().getString(R.string.person_state_pending_review));
            //设置颜色
            txtState.setTextColor(getContext().getResources().getColor(R.color.color_person_turn_down));

            baseViewHolder.setGone(R.id.txt_lease_renewal, true);

            baseViewHolder.setGone(R.id.txt_delete_person, true);
            baseViewHolder.setGone(R.id.txt_reapply, true);
            txtPersonLeaseTerm.setVisibility(View.GONE);

        } else if (hmHousePersonListInfo.getAuditType() == RequestEnum.AuditType.AuditTypePass.getAuditType()) {

            txtState.setText(getContext().getString(R.string.person_state_verified));
            txtReapply.setVisibility(View.GONE);
            //设置颜色
            txtState.setTextColor(getContext().getResources().getColor(R.color.color_person_visited));

            // For verified members the actions depend on role. An owner gets none. A tenant gets
            // renewal, delete and the lease term. Any other role gets delete only.
            if (hmHousePersonListInfo.getPersonType() == RequestEnum.RoleType.HouseOwner.getRoleType()) {

                baseViewHolder.setGone(R.id.txt_lease_renewal, true);

                baseViewHolder.setGone(R.id.txt_delete_person, true);
                txtPersonLeaseTerm.setVisibility(View.GONE);
            } else if (hmHousePersonListInfo.getPersonType() == RequestEnum.RoleType.HouseTenant.getRoleType()) {
                baseViewHolder.setGone(R.id.txt_lease_renewal, false);
                baseViewHolder.setGone(R.id.txt_delete_person, false);
                txtPersonLeaseTerm.setVisibility(View.VISIBLE);
                txtPersonLeaseTerm.setText(hmHousePersonListInfo.getLeaseTerm());
            } else {
                baseViewHolder.setGone(R.id.txt_lease_renewal, true);
                baseViewHolder.setGone(R.id.txt_delete_person, false);
                txtPersonLeaseTerm.setVisibility(View.GONE);
            }

        } else if (hmHousePersonListInfo.getAuditType() == RequestEnum.AuditType.AuditTypeReject.getAuditType()) {

            txtState.setText(getContext().getString(R.string.person_state_turn_down));
            txtState.setTextColor(getContext().getResources().getColor(R.color.color_describe));

            // Delete is shown here, then hidden again just below for owners. A rejected owner
            // therefore sees only reapply.
            baseViewHolder.setGone(R.id.txt_delete_person, false);
            txtLeaseRenewal.setVisibility(View.GONE);
            txtReapply.setVisibility(View.VISIBLE);

            if (hmHousePersonListInfo.getPersonType() == RequestEnum.RoleType.HouseOwner.getRoleType()) {
                txtDeletePerson.setVisibility(View.GONE);
            } else {
                txtDeletePerson.setVisibility(View.VISIBLE);
            }

            // For rejected members the lease line shows the audit opinion instead of a lease term,
            // in the describe color.
            txtPersonLeaseTerm.setVisibility(View.VISIBLE);
            txtPersonLeaseTerm.setTextColor(getContext().getResources().getColor(R.color.color_describe));
            txtPersonLeaseTerm.setText(hmHousePersonListInfo.getAuditOpinion());
        }

        // This runs after the role branch, so the type name from the item replaces the role string
        // set there. Only that branch's badge background remains.
        baseViewHolder.setText(R.id.txt_relationship, hmHousePersonListInfo.getPersonTypeName());

        // Listeners capture this bind's item and are replaced on the next bind. A recycled row
        // therefore reports the member it currently shows.
        baseViewHolder.getView(R.id.txt_lease_renewal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onClickRenewal(hmHousePersonListInfo);
                }
            }
        });

        baseViewHolder.getView(R.id.txt_delete_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onClickDelete(hmHousePersonListInfo);
                }
            }
        });

        txtReapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.onClickReApply(hmHousePersonListInfo);
                }
            }
        });


    }

    /**
     * Can be called at any time. Rows already bound pick up the new delegate on their next click.
     */
    public void setDelegate(HMHousePersonListAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The three row actions, each called with the member of the tapped row.
     */
    public interface HMHousePersonListAdapterDelegate {
        void onClickRenewal(HMHousePersonListInfo info);

        void onClickDelete(HMHousePersonListInfo info);

        void onClickReApply(HMHousePersonListInfo info);
    }
}
