/*
 * Shows the user's contacts as a selectable list for choosing the participants of a new multisig
 * wallet, then checks the choice and asks the presenter to create the wallet. The list is rebuilt
 * from loaded contacts with a synthesized "me" row, and for TRX, TRC20 and BTC accident-protection
 * setups an official row, prepended. Each row's selected flag is the selection state. In
 * enterprise mode a role dialog stores a role bitmask and weight per wallet id in a shared static
 * map, which the counters, row labels and the final confirm dialog all read. The complete button
 * first warns if an unfinished multisig with the same coin family, counts and participants already
 * exists, then requires the user's own wallet, then shows a roles summary whose confirm starts
 * creation.
 */
package com.brarenia.www.ui.multisig;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.common.app.AppManager;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.view.BaseListFragment;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.ListUtils;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.widget.dialog.base.BaseConfirmDialog;
import com.brarenia.www.common.widget.dialog.confirm.MessageConfirmDialog;
import com.brarenia.www.model.coin.CoinModel;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.model.contact.ContactModel;
import com.brarenia.www.model.contact.db.entity.Contact;
import com.brarenia.www.model.eth.EthModel;
import com.brarenia.www.model.eventbus.ContactUpdateEvent;
import com.brarenia.www.model.multisig.MultiSigModel;
import com.brarenia.www.model.multisig.db.entity.OwnerEntity;
import com.brarenia.www.model.wallet.db.entity.Wallet;
import com.brarenia.www.ui.main.contact.AddContactByIdActivity;
import com.brarenia.www.ui.main.contact.ContactMvpPresenter;
import com.brarenia.www.ui.main.contact.ContactMvpView;
import com.brarenia.www.ui.multisig.dialog.CustomRoleAlertDialog;
import com.brarenia.www.ui.multisig.dialog.MultiSigRolesConfirmDialog;
import com.brarenia.www.ui.wallet.info.WalletInfoItem;
import com.brarenia.www.ui.widget.CreateMsBottomLayout;
import com.mcxtzhang.indexlib.IndexBar.utils.IndexHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contact list view, the create view and the wallet-info view at once. The
 * presenters feed it through the overridden callbacks, and it answers the create presenter's
 * queries through getCeateMsEntity, getSelectedContacts, getContactRolesMap and getWallet.
 */
public class MsContactSelectFragment extends BaseListFragment<Contact, ContactMvpPresenter> implements
		ContactMvpView, MsContactSelectMvpView, MsWalletInfoMvpView {
	public static final String TAG = "MsContactSelectFragment";
	/**
	 * Wallet id of the synthesized official contact. That row is preselected, shows the "ow"
	 * header, and outside enterprise mode it cannot be toggled.
	 */
	public static final String OWNBIT_OFFICIAL = "ownbit";
	@BindView(R.id.cmbl_bottom)
	CreateMsBottomLayout mCreateMsBottomlayout;
	@Inject
	MsContactSelectMvpPresenter<MultiSigModel, MsContactSelectMvpView> mMsContactSelectMvpPresenter;
	@Inject
	ContactMvpPresenter<ContactModel, ContactMvpView> mContactMvpPresenter;
	@Inject
	CoinModel mCoinModel;
	@Inject
	MsWalletInfoMvpPresenter<EthModel, MsWalletInfoMvpView> mMsWalletInfoMvpPresenter;
	@BindView(R.id.layout_empty)
	View mEmptyLayout;
	private MenuItem mAddContactMenuItem;
	/**
	 * Read from the arguments before the view is built. It supplies the coin type, mode flags and
	 * owner and required counts that the selection limits and checks use.
	 */
	private CreateMsEntity mCreateMsEntity;
	private Wallet mWallet;
	/**
	 * Stays null until loadMsEntitysSuccess runs, and while it is null the complete button skips
	 * the duplicate-participant check.
	 */
	private List<MultiSigEntityItem> mMultiSigEntityItems;
	
	/** Original owner count before the protection participant is added */
	private int oldOwnerNum = 0;
	/**
	 * Holds the "me" row built by the last handleContactsForMsWallet call. In non-enterprise mode
	 * it starts selected and counts toward the owner limit.
	 */
	private Contact mWrapperWallet2Contact;

	/**
	 * Enterprise mode: map contactWalletId -> "roleBitmask:weight".
	 * roleBitmask bits: 1=Signer, 2=Owner, 4=SecurityAdmin.
	 */
	private static Map<String, String> walletRoleMap = new HashMap<>();

	/** Enterprise role flags (bitmask) */
	public static final int ROLE_SIGNER = 1;
	/**
	 * Flags combine with OR: 3 is signer plus owner, 6 is owner plus security admin, and 7 is all
	 * three roles.
	 */
	public static final int ROLE_OWNER = 2;
	public static final int ROLE_SECURITY_ADMIN = 4;

	/**
	 * Filled by initAllThemeAttrs. They stay 0 until it runs, and convert applies them to the
	 * name, address and header text.
	 */
	private int mCustomMainTextColor;
	private int mCustomSubTextColor;
	private Drawable mCustomBtnCornerBgDrawable;
	private int mCustomBtnCornerBgColor;

	/**
	 * The bundle keys must match the ones read in onBeforeSetContentLayout. Both objects travel as
	 * Serializable values.
	 */
	public static MsContactSelectFragment newInstance(Wallet wallet,
			CreateMsEntity createMsEntity) {
		Bundle args = new Bundle();
		args.putSerializable("arg_wallet", wallet);
		args.putSerializable("arg_create_ms_entity", createMsEntity);

		MsContactSelectFragment fragment = new MsContactSelectFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		setHasOptionsMenu(true);
		if (getArguments() != null) {
			mWallet = (Wallet) getArguments().getSerializable("arg_wallet");
			mCreateMsEntity = (CreateMsEntity) getArguments()
					.getSerializable("arg_create_ms_entity");
			// For TRX, TRC20 and BTC accident-protection setups with at least 2 required
			// signatures, the owner count grows by one to make room for the official participant.
			// For example, ownerNum 3 is recorded in oldOwnerNum and becomes 4. Because the
			// recorded base is reused, a repeat call on the same fragment sets 4 again instead of
			// 5.
			if (mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
					|| mCreateMsEntity.getCoin().getCoinType() == CoinType.TRC20
					|| mCreateMsEntity.getCoin().getCoinType() == CoinType.BTC) {
				if (mCreateMsEntity.isAccidentProtectionMultiSig()) {
					if (mCreateMsEntity.getRequiredNum() >= 2) {
						if (oldOwnerNum == 0) {
							oldOwnerNum = mCreateMsEntity.getOwnerNum();
						}
						mCreateMsEntity.setOwnerNum(oldOwnerNum + 1);
					}
				}
			}
		}
	}

	@Override
	public ContactMvpPresenter getMvpPresenter() {
		return mContactMvpPresenter;
	}

	/**
	 * Injection must come first, because the presenter fields are null before it. The contact
	 * presenter is not added here; it is handed out through getMvpPresenter.
	 */
	@Override
	public void injectComponent() {
		getActivityComponent().inject(this);

		addPresenter(mMsContactSelectMvpPresenter);
		addPresenter(mMsWalletInfoMvpPresenter);
	}

	/**
	 * In enterprise mode, a tap on a selected row deselects it. A tap on an unselected row opens
	 * the role dialog, and the row is selected only on confirm, so cancel leaves it unselected. In
	 * other modes the row simply toggles, with guards.
	 */
	public void onListItemClick(Contact contact, final int position, ViewHolder holder) {
		if (mCreateMsEntity.getIsEnterpriseMode()) {
			// Deselect if already selected
			if (contact.isSelected()) {
				contact.setSelected(false);
				notifyDataSetChanged();
				mCreateMsBottomlayout.setSelectedCount(
						getSelectedSignerCount(), getSelectedOwnerCount());
				return;
			}
			// Show custom role dialog for selection
			holder.setChecked(R.id.rb_selector, false);
			EnumSet<CustomRoleAlertDialog.WalletRole> mCurrentSelection = EnumSet
					.noneOf(CustomRoleAlertDialog.WalletRole.class);
			// The dialog's second argument is the owner count, or 1 when the coin does not support
			// owners.
			int oldSignWeight = 0;
			oldSignWeight = mCreateMsEntity.getOwnerNum();
			if (!mCreateMsEntity.coinOwnerSupported()) {
				oldSignWeight = 1;
			}
			// The caps come from the current counts. Owners are capped at maxOwner, signers at
			// ownerNum and security admins at 3. For example, with ownerNum 3 and three signers
			// already chosen, the signer flag is true.
			CustomRoleAlertDialog.newInstance(
					1, oldSignWeight,
					mCurrentSelection, mCreateMsEntity.coinOwnerSupported(),
					getSelectedOwnerCount() >= mCreateMsEntity.getMaxOwner(),
					getSelectedSignerCount() >= mCreateMsEntity.getOwnerNum(),
					getSelectedSecurityAdminCount() >= 3, false, null)
					.setOnConfirmListener((weight, checkedRoles) -> {
						// Stored as "bitmask:weight", so roles 3 with weight 2 give "3:2". The
						// counters parse the left part as an integer. An existing entry for the
						// same wallet is overwritten. Deselecting leaves the entry in place, but
						// the counters only read entries of selected rows.
						walletRoleMap.put(contact.getWalletId(), checkedRoles + ":" + weight);
						contact.setSelected(true);
						holder.setChecked(R.id.rb_selector, true);
						notifyDataSetChanged();
						mCreateMsBottomlayout.setSelectedCount(
								getSelectedSignerCount(), getSelectedOwnerCount());
					}).setOnCancelListener(() -> {
					}).show(getChildFragmentManager(),
							"CustomRoleAlertDialog");
			return;
		}
		// The "me" row never toggles here. An unselected row cannot be added once the selected
		// count equals ownerNum, but selected rows can still be removed.
		if (isMeContact(contact) || (!contact.isSelected() && isSelectedOwnerCount())) {
			return;
		}
		if (OWNBIT_OFFICIAL.equals(contact.getWalletId())) {
			return;
		}
		contact.setSelected(!contact.isSelected());
		notifyDataSetChanged();
		// Non-enterprise mode uses the single-count overload, which counts every selected row, the
		// fixed rows included.
		mCreateMsBottomlayout.setSelectedCount(getSelectedCount());
	}

	/** Count contacts selected as Owner in enterprise mode */
	private int getSelectedOwnerCount() {
		if (ListUtils.isEmpty(getDatas())) {
			return 0;
		}
		int count = 0;
		for (Contact c : getDatas()) {
			if (c.isSelected()) {
				String roleInfo = walletRoleMap.get(c.getWalletId());
				if (StringUtils.isNotEmpty(roleInfo)) {
					String[] parts = roleInfo.split(":");
					if (parts.length == 2) {
						int bitmask = 0;
						try {
							bitmask = Integer.parseInt(parts[0]);
						} catch (Exception ignore) {
						}
						int weight = 1; // default weight for signers
						try {
							weight = Integer.parseInt(parts[1]);
						} catch (Exception ignore) {
						}
						// Owner count uses bit 2 of the bitmask
						if ((bitmask & ROLE_OWNER) != 0) {
							count++;
						}
					}
				}
			}
		}
		return count;
	}

	/** Count contacts selected as Signer in enterprise mode */
	private int getSelectedSignerCount() {
		if (ListUtils.isEmpty(getDatas())) {
			return 0;
		}
		int count = 0;
		for (Contact c : getDatas()) {
			if (c.isSelected()) {
				String roleInfo = walletRoleMap.get(c.getWalletId());
				if (StringUtils.isNotEmpty(roleInfo)) {
					String[] parts = roleInfo.split(":");
					if (parts.length == 2) {
						int bitmask = 0;
						try {
							bitmask = Integer.parseInt(parts[0]);
						} catch (Exception ignore) {
						}
						int weight = 1; // default weight for signers
						try {
							weight = Integer.parseInt(parts[1]);
						} catch (Exception ignore) {
						}
						// Signer count uses bit 1 of the bitmask
						if ((bitmask & ROLE_SIGNER) != 0) {
							count++;
						}
					}
				}
			}
		}
		return count;
	}

	/** Count contacts selected as Security Admin in enterprise mode */
	private int getSelectedSecurityAdminCount() {
		if (ListUtils.isEmpty(getDatas())) {
			return 0;
		}
		int count = 0;
		for (Contact c : getDatas()) {
			if (c.isSelected()) {
				String roleInfo = walletRoleMap.get(c.getWalletId());
				if (StringUtils.isNotEmpty(roleInfo)) {
					String[] parts = roleInfo.split(":");
					if (parts.length == 2) {
						int bitmask = 0;
						try {
							bitmask = Integer.parseInt(parts[0]);
						} catch (Exception ignore) {
						}
						int weight = 1; // default weight for signers
						try {
							weight = Integer.parseInt(parts[1]);
						} catch (Exception ignore) {
						}
						// Security Admin counted using bit 4
						// of the bitmask
						if ((bitmask & ROLE_SECURITY_ADMIN) != 0) {
							count++;
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * 已选够足够的owner数量
	 */
	private boolean isSelectedOwnerCount() {
		// Compares the count of all selected rows, the preselected "me" and official rows
		// included, with ownerNum. With ownerNum 3 and only "me" preselected, two more taps reach
		// the limit.
		return getSelectedCount() == mCreateMsEntity.getOwnerNum();
	}

	/**
	 * Runs for each row bind and recomputes the selection counts over the whole list every time,
	 * so the limits shown always reflect the current flags.
	 */
	@Override
	public void convert(ViewHolder holder, Contact contact, int position) {
		// In enterprise mode, show the selector while either the owner or
		// the signer limit is not reached, or when the contact is selected
		if (mCreateMsEntity.getIsEnterpriseMode()) {
			// The selector stays visible while either the owner cap or the signer cap is still
			// open, and on rows that are already selected.
			boolean showSelector = getSelectedOwnerCount() < mCreateMsEntity.getMaxOwner()
					|| getSelectedSignerCount() < mCreateMsEntity.getOwnerNum()
					|| contact.isSelected();
			holder.setVisible(R.id.rb_selector, showSelector);
		} else {
			// Once the owner count is reached, unselected rows lose their selector, so only
			// selected rows can still be changed.
			holder.setVisible(R.id.rb_selector, !isSelectedOwnerCount() || contact.isSelected());
		}
		// Outside enterprise mode, "me" and the official contact cannot be toggled
		boolean forbidSelect = false;
		if (!mCreateMsEntity.getIsEnterpriseMode()) {
			forbidSelect = isMeContact(contact);
			if (OWNBIT_OFFICIAL.equals(contact.getWalletId())) {
				forbidSelect = true;
			}
		}
		holder.setAlpha(R.id.rb_selector, forbidSelect ? 0.3f : 1f);
		holder.setText(R.id.tv_contact_name, contact.getContactName());
		holder.setTextColor(R.id.tv_contact_name, mCustomMainTextColor);
		// Build role info string for enterprise mode
		String roleLabel = "";
		// Enterprise labels show only on selected rows. For example, "7:2" gives "O, SA, "
		// followed by getWeightSymbol(2), and "2:1" gives just "O". Non-enterprise rows always
		// show the weight-1 label.
		if (mCreateMsEntity.getIsEnterpriseMode()) {
			if (contact.isSelected()) {
				String roleInfo = walletRoleMap.get(contact.getWalletId());
				if (StringUtils.isNotEmpty(roleInfo)) {
					String[] parts = roleInfo.split(":");
					if (parts.length == 2) {
						int bitmask = 0;
						try {
							bitmask = Integer.parseInt(parts[0]);
						} catch (Exception ignore) {
						}
						int weight = 1; // default weight for signers
						try {
							weight = Integer.parseInt(parts[1]);
						} catch (Exception ignore) {
						}
						StringBuilder roleBuilder = new StringBuilder();
						// Only show Owner prefix when bit 2 is set
						if ((bitmask & ROLE_OWNER) != 0) {
							roleBuilder.append("O");
						}
						// Security Admin prefix when bit 4 is set
						if ((bitmask & ROLE_SECURITY_ADMIN) != 0) {
							if (roleBuilder.length() > 0) {
								roleBuilder.append(", ");
							}
							roleBuilder.append("SA");
						}
						// Only show weight when signer role is present
						// (bit 1 set)
						if ((bitmask & ROLE_SIGNER) != 0) {
							if (roleBuilder.length() > 0) {
								roleBuilder.append(", ");
							}
							roleBuilder.append(getWeightSymbol(weight));
						}
						roleLabel = roleBuilder.toString();
					}
				}
			}
		} else {
			roleLabel = getWeightSymbol(1);
		}
		// The suffix in parentheses is appended only when the label is non-empty, so an unselected
		// enterprise row shows the bare wallet id.
		holder.setText(
				R.id.tv_contact_address,
				contact.getWalletId()
						+ (roleLabel.length() > 0 ? " (" + roleLabel + ")" : ""));
		holder.setTextColor(R.id.tv_contact_address, mCustomSubTextColor);
		holder.setText(R.id.tv_contact_label,
				StringUtils.getNameLabel(contact.getContactName()));
		// The first row always shows its index tag, and the official row shows "ow". Any other row
		// shows its tag only when its suspension tag differs from the previous row's, so a run of
		// rows with the same letter shares one header.
		if (position == 0) {
			holder.setText(R.id.tv_label_title, contact.getBaseIndexTag());
		} else if (OWNBIT_OFFICIAL.equals(mDatas.get(position).getWalletId())) {
			holder.setText(R.id.tv_label_title, "ow");
		} else if (mDatas.get(position).getSuspensionTag() != null
				&& !contact.getSuspensionTag().equals(
						mDatas.get(position - 1)
								.getSuspensionTag())) {
			holder.setText(R.id.tv_label_title, mDatas.get(position)
					.getBaseIndexTag());
		} else {
			holder.setText(R.id.tv_label_title, "");
		}
		holder.setTextColor(R.id.tv_label_title, mCustomMainTextColor);
		// A new listener is bound on every bind and captures this row's contact and holder, so
		// clicks go to the three-argument onListItemClick.
		holder.itemView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				onListItemClick(contact, position, holder);
			}
		});
		// Set last so that the radio mirrors the selected flag after any changes made during
		// binding.
		holder.setChecked(R.id.rb_selector, contact.isSelected());
	}

	/**
	 * Matches the contact's wallet id against the wallet name, ignoring case. A null contact is
	 * never "me".
	 */
	private boolean isMeContact(Contact contact) {
		if (contact == null) {
			return false;
		}
		return contact.getWalletId().equalsIgnoreCase(mWallet.getName());
	}

	/**
	 * Counts every selected row, the synthesized "me" and official rows included. An empty or null
	 * list gives 0.
	 */
	public int getSelectedCount() {
		if (ListUtils.isEmpty(getDatas())) {
			return 0;
		}
		int selectCount = 0;
		for (Contact contact : getDatas()) {
			if (contact.isSelected()) {
				selectCount++;
			}
		}
		return selectCount;
	}

	@Override
	public void initView() {
		super.initView();
		// The order is: the duplicate check against existing entities, then the requirement that
		// the user's own wallet is included, then the roles confirm dialog. Any step can stop
		// creation early.
		mCreateMsBottomlayout
				.setOnCompleteBtnClickLisenter(new NoDoubleClickListener() {
					@Override
					public void onNoDoubleClick(View view) {
						// The duplicate check runs only for the listed coin types, and only after
						// the existing entities have loaded.
						if (null != mMultiSigEntityItems
								&& (mCreateMsEntity.getCoin().getCoinType() == CoinType.ETH
										|| mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.ERC20
										|| mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.BSC
										||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.BSC20
										||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.ARB
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.ARB20
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.OP
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.OP20
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.BASE
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.BASE20
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.AVAX
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.AVAX20
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.TRC20
										||
										mCreateMsEntity.getCoin().getCoinType() == CoinType.SOL
										||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.SPL20)) {
							// A label is chosen only when the new coin and the existing item fall
							// in the same family. For example, a new ERC20 setup against an ETH
							// item gives "ETH/ERC20". With no match the label stays empty and the
							// item is skipped.
							for (MultiSigEntityItem item : mMultiSigEntityItems) {
								String coinTypeStr = "";
								if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.ETH ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.ERC20)
										&&
										(item.getCoin().getCoinType() == CoinType.ETH ||
												item.getCoin()
														.getCoinType() == CoinType.ERC20)) {
									coinTypeStr = "ETH/ERC20";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.BSC ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.BSC20)
										&&
										(item.getCoin().getCoinType() == CoinType.BSC ||
												item.getCoin()
														.getCoinType() == CoinType.BSC20)) {
									coinTypeStr = "BSC/BEP20";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.ARB ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.ARB20)
										&&
										(item.getCoin().getCoinType() == CoinType.ARB ||
												item.getCoin()
														.getCoinType() == CoinType.ARB20)) {
									coinTypeStr = "Arbitrum";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.OP ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.OP20)
										&&
										(item.getCoin().getCoinType() == CoinType.OP ||
												item.getCoin()
														.getCoinType() == CoinType.OP20)) {
									coinTypeStr = "Optimism";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.BASE ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.BASE20)
										&&
										(item.getCoin().getCoinType() == CoinType.BASE ||
												item.getCoin()
														.getCoinType() == CoinType.BASE20)) {
									coinTypeStr = "Base";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.AVAX ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.AVAX20)
										&&
										(item.getCoin().getCoinType() == CoinType.AVAX ||
												item.getCoin()
														.getCoinType() == CoinType.AVAX20)) {
									coinTypeStr = "Polygon";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.TRC20)
										&&
										(item.getCoin().getCoinType() == CoinType.TRX ||
												item.getCoin()
														.getCoinType() == CoinType.TRC20)) {
									coinTypeStr = "TRX/TRC20";
								} else if ((mCreateMsEntity.getCoin().getCoinType() == CoinType.SOL ||
										mCreateMsEntity.getCoin()
												.getCoinType() == CoinType.SPL20)
										&&
										(item.getCoin().getCoinType() == CoinType.SOL ||
												item.getCoin()
														.getCoinType() == CoinType.SPL20)) {
									coinTypeStr = "SOL/SPL";
								}

								// The accident-protection and boss-mode flags must match as well
								// as the coin family.
								if (StringUtils.isNotEmpty(coinTypeStr) &&
												mCreateMsEntity.isAccidentProtectionMultiSig() == item
														.getMultiSigEntity().isAccidentProtectionMultiSig()
										&&
										mCreateMsEntity.isBoosModeMultiSig() == item.getMultiSigEntity()
												.isBoosModeMultiSig()) {
									// only entities without a real address
									// (length <= 10) are checked
									String oriAddress = item.getMultiSigEntity()
											.getAddress();
									if (StringUtils.isNotEmpty(oriAddress) &&
											oriAddress.length() > 10) {
										continue;
									}
									Integer ownerNum = item.getMultiSigEntity()
											.getOwnerNum();
									Integer requiredNum = item.getMultiSigEntity()
											.getRequiredNum();
									// Both counts must match exactly; for example, an existing
									// 2-of-3 only matches a new 2-of-3.
									if (null != ownerNum && null != requiredNum) {
										if (ownerNum.intValue() == mCreateMsEntity.getOwnerNum() &&
												requiredNum.intValue() == mCreateMsEntity
														.getRequiredNum()) {
											// Becomes true as soon as any selected contact has a
											// null id, the item has no owner list, or the contact
											// is not among the item's owners (compared by wallet
											// name, ignoring case). The warning shows only when
											// every selected contact is found among the owners.
											boolean noneSameAddressWallet = false;
											for (Contact contact : getSelectedContacts()) {
												String selContactWalletId = contact
														.getWalletId();
												if (null != selContactWalletId) {
													List<OwnerEntity> mOwnerEntitys = item
															.getMultiSigEntity().getOwners();
													if (null != mOwnerEntitys) {
														boolean foundSame = false;
														for (OwnerEntity ownerEntity : mOwnerEntitys) {
															if (ownerEntity
																	.getWalletName()
																	.equalsIgnoreCase(
																			selContactWalletId)) {
																foundSame = true;
																break;
															}
														}
														if (!foundSame) {
															noneSameAddressWallet = true;
															break;
														}
													} else {
														noneSameAddressWallet = true;
														break;
													}

												} else {
													noneSameAddressWallet = true;
													break;
												}
											}
											// same walletIds
											if (!noneSameAddressWallet) {
												// The positive button only dismisses the dialog. The
												// return below stops creation, so the user has to
												// change the selection.
												MessageConfirmDialog.newInstance(
														getString(R.string.dialog_title_tips),
														String.format(getString(R.string.ms_reuse_address_note),
																coinTypeStr),
														getString(R.string.dialog_btn_known),
														true)
														.setConfirmDialogClickListener(
																new BaseConfirmDialog.ConfirmDialogClickListener() {
																	@Override
																	public void onClick(DialogInterface dialog,
																			int button) {
																		if (button == R.id.dialog_btn_positive) {
																			dialog.dismiss();
																		}
																	}
																})
														.show(getChildFragmentManager(),
																"MessageConfirmDialog");
												return;
											}
										}
									}
								}
							}

						}
						// The user's own wallet id must be among the selected rows, compared
						// ignoring case; otherwise an error is shown and creation stops.
						List<Contact> selectedContactList = getSelectedContacts();
						boolean isContained = false;
						for (Contact con : selectedContactList) {
							String cid = con.getWalletId();
							if (cid.equalsIgnoreCase(getWallet().getWalletId())) {
								isContained = true;
								break;
							}
						}
						if (!isContained) {
							onError(R.string.multisig_participants_must_contain_you);
							return;
						}
						popupConfirmDialogForCreate();
					}
				});
		mCreateMsBottomlayout.setCreateMsEntity(mCreateMsEntity);
	}

	/**
	 * Builds the role summary from the selected rows and the shared role map and passes an empty
	 * import-address list. On confirm it shows loading and calls createMsEntity(false); the true
	 * variant is used only from onError's force-new dialog.
	 */
	private void popupConfirmDialogForCreate() {
		List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> participantRoleInfos = buildParticipantRoleInfos(
				getSelectedContacts(), getContactRolesMap(),
				mCreateMsEntity.getIsEnterpriseMode());
		List<String> import_addrs = new ArrayList<>();
		MultiSigRolesConfirmDialog.newInstance(
				participantRoleInfos, import_addrs,
				getWallet().getWalletId(),
				mCreateMsEntity.getRequiredNum(),
				mCreateMsEntity.getOwnerNum(),
				mCreateMsEntity.getMinOwner(),
				mCreateMsEntity.getMaxOwner(),
				0, 0, 0, 0,
				true,
				mCreateMsEntity.getIsEnterpriseMode(),
				mCreateMsEntity.getMsVersion(),
				0)
				.setOnConfirmListener(() -> {
					showLoading();
					mMsContactSelectMvpPresenter.createMsEntity(false);
				})
				.setOnCancelListener(() -> {
				})
				.show(getChildFragmentManager(),
						"MultiSigRolesConfirmDialog");
	}

	/**
	 * A static helper with no fragment state. It skips null contacts and empty ids and keeps only
	 * the first of any duplicate id (exact, case-sensitive match). Output order follows the input
	 * list.
	 */
	public static List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> buildParticipantRoleInfos(
			final List<Contact> contacts,
			final Map<String, String> enterpriseRoleMap,
			final boolean isEnterpriseMode) {
		List<MultiSigRolesConfirmDialog.ParticipantRoleInfo> participantRoleInfos =
				new ArrayList<>();
		if (contacts == null || contacts.isEmpty()) {
			return participantRoleInfos;
		}
		Set<String> dedupWalletIds = new HashSet<>();
		for (Contact contact : contacts) {
			if (contact == null) {
				continue;
			}
			String walletId = contact.getWalletId();
			if (walletId == null || walletId.isEmpty()) {
				continue;
			}
			if (!dedupWalletIds.add(walletId)) {
				continue;
			}
			MultiSigRolesConfirmDialog.ParticipantRoleInfo mia = new MultiSigRolesConfirmDialog.ParticipantRoleInfo();
			mia.walletID = walletId;
			// Outside enterprise mode the role map is never read.
			if (!isEnterpriseMode) {
				// Non-enterprise mode: all participants are pure
				// signers with weight 1
				mia.isSigner = true;
				mia.isOwner = false;
				mia.isSecurityAdmin = false;
				mia.signWeight = 1;
				participantRoleInfos.add(mia);
				continue;
			}
			// Enterprise mode: read role bitmask and per-signer
			// weight from roleMap
			// roleMap values are formatted "roleBitmask:weight"
			// (e.g. "3:2" means
			// owner + signer with weight 2).
			// Values without ':' are
			// treated as bitmask with
			// weight default 1.
			int roleBitmap = 0;
			int signWeight = 1;
			String rv =
					enterpriseRoleMap != null
							? enterpriseRoleMap.get(walletId)
							: null;
			if (rv != null && !rv.isEmpty()) {
				// The split limit keeps any later colons in the weight part. For example, "3:2:9"
				// yields "2:9", which fails to parse, so the weight stays 1. A bitmask that fails
				// to parse stays 0, and the participant is then skipped below.
				String[] parts = rv.split(":", 2);
				if (parts.length == 2) {
					try {
						roleBitmap = Integer
								.parseInt(parts[0].trim());
					} catch (Exception ignore) {
					}
					try {
						signWeight = Integer
								.parseInt(parts[1].trim());
					} catch (Exception ignore) {
					}
				} else {
					try {
						roleBitmap = Integer
								.parseInt(rv.trim());
					} catch (Exception ignore) {
					}
					// weight stays default 1
				}
			}
			boolean isSignerRole =
					(roleBitmap & ROLE_SIGNER) != 0;
			boolean isOwnerRole =
					(roleBitmap & ROLE_OWNER) != 0;
			boolean isSecurityAdminRole =
					(roleBitmap & ROLE_SECURITY_ADMIN) != 0;
			// Weights are clamped to at least 1, so "1:0" and "1:-3" both give weight 1.
			int finalWeight = Math.max(1, signWeight);
			// Because of this, an enterprise row that is selected but has no usable map entry is
			// left out of the summary.
			if (!isSignerRole && !isOwnerRole
					&& !isSecurityAdminRole) {
				// Participants without any role are skipped
				continue;
			}
			mia.isSigner = isSignerRole;
			mia.isOwner = isOwnerRole;
			mia.isSecurityAdmin = isSecurityAdminRole;
			// signWeight only meaningful for signer
			// participants; owner-only /
			// security-admin-only participants keep
			// default weight.
			mia.signWeight = isSignerRole ? finalWeight : 1;
			participantRoleInfos.add(mia);
		}
		return participantRoleInfos;
	}

	/**
	 * Shows the fixed rows right away through initContacts, then requests "ms" contacts and the
	 * existing multisig entities. The loaded contacts replace the list when they arrive.
	 */
	@Override
	public void initData() {
		initContacts();
		getMvpPresenter().loadContactByWalletType("ms");
		mMsWalletInfoMvpPresenter.loadMultiSigEntitys();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.contact_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Opens the add-contact screen. The list itself is only reloaded through the contact load
		// callbacks or a ContactUpdateEvent.
		if (item.getItemId() == R.id.action_contact_add) {
			AddContactByIdActivity.start(getBaseActivity(),
					true, false);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The list is edited in place before being shown, and it replaces the previous rows, so
	 * earlier selections are lost and the fixed rows start with their default flags. The empty
	 * layout shows when only one row remains, typically just the "me" row.
	 */
	@Override
	public void loadContactSuccess(List<Contact> contactList) {
		handleContactsForMsWallet(contactList);
		if (StringUtils.isEmpty(contactList)) {
			clearData();
		} else {
			setDatas(contactList);
		}
		if (mCreateMsEntity.getIsEnterpriseMode()) {
			mCreateMsBottomlayout.setSelectedCount(getSelectedSignerCount(), getSelectedOwnerCount());
		} else {
			mCreateMsBottomlayout.setSelectedCount(getSelectedCount());
		}
		mEmptyLayout.setVisibility(
				getDatas().size() > 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Does nothing unless the wallet is a multisig wallet. It removes the first contact whose id
	 * matches the wallet name (ignoring case), so "me" is not listed twice, and runs IndexHelper
	 * before the fixed rows are added. The official row goes in at index 0, then "me" goes in
	 * front of it, giving "me", official, then the contacts.
	 */
	private void handleContactsForMsWallet(List<Contact> contactList) {
		if (mWallet == null || !getApp().isMsWallet(mWallet)) {
			return;
		}
		if (contactList == null) {
			contactList = new ArrayList<Contact>();
		}
		int excludeWwPosition = -1;
		for (int j = 0; j < contactList.size(); j++) {
			String walletId = contactList.get(j).getWalletId();
			if (walletId.equalsIgnoreCase(getWallet().getName())) {
				excludeWwPosition = j;
				break;
			}
		}
		if (excludeWwPosition != -1) {
			contactList.remove(excludeWwPosition);
		}
		new IndexHelper(contactList);
		if (mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.TRC20
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.BTC) {
			if (mCreateMsEntity.isAccidentProtectionMultiSig()) {
				Contact wrapperOwnbitOfficialContact = wrapperOwnbitOfficialContact();
				// The indexOf guards depend on Contact.equals, because a new instance is built on
				// every call.
				if (contactList.indexOf(wrapperOwnbitOfficialContact) == -1) {
					contactList.add(0, wrapperOwnbitOfficialContact);
				}
			}
		}
		mWrapperWallet2Contact = wrapperWallet2Contact(mWallet);
		if (contactList.indexOf(mWrapperWallet2Contact) == -1) {
			contactList.add(0, mWrapperWallet2Contact);
		}
	}

	/**
	 * In enterprise mode "me" starts unselected so that its roles are picked through the dialog;
	 * otherwise it starts selected.
	 */
	private Contact wrapperWallet2Contact(Wallet wallet) {
		Contact me2Contact = new Contact(null, wallet.getName(), null, null,
				getString(R.string.me), null, mWallet.getWalletType());
		if (mCreateMsEntity.getIsEnterpriseMode()) {
			me2Contact.setSelected(false);
		} else {
			me2Contact.setSelected(true);
		}
		return me2Contact;
	}

	/**
	 * Always preselected, with wallet type "ms", whatever the mode.
	 */
	private Contact wrapperOwnbitOfficialContact() {
		Contact ownbitOfficialContact = new Contact(null, OWNBIT_OFFICIAL, null,
				null, getString(R.string.ownbit_official), null,
				"ms");
		ownbitOfficialContact.setSelected(true);
		return ownbitOfficialContact;
	}

	/**
	 * On failure only the fixed rows are shown.
	 */
	@Override
	public void loadContactFail() {
		initContacts();
	}

	private void initContacts() {
		List<Contact> contacts = new ArrayList<>();
		handleContactsForMsWallet(contacts);
		setDatas(contacts);
	}

	/**
	 * Returns early when not attached. It reloads the theme colors before rebinding so the rows
	 * use the new values, then rebuilds the options menu.
	 */
	@Override
	public void notifyByThemeChanged() {
		super.notifyByThemeChanged();
		if (!isAttatched()) {
			return;
		}
		initAllThemeAttrs();
		notifyDataSetChanged();
		MarioResourceHelper.getInstance(getBaseActivity());
		getBaseActivity().invalidateOptionsMenu();
	}

	@Override
	public void initAllThemeAttrs() {
		MarioResourceHelper helper = MarioResourceHelper.getInstance(getContext());
		mCustomMainTextColor = helper.getColorByAttr(R.attr.custom_attr_main_text_color);
		mCustomSubTextColor = helper.getColorByAttr(R.attr.custom_attr_sub_text_color);
		mCustomBtnCornerBgDrawable = helper.getDrawableByAttr(R.attr.custom_attr_btn_corner_bg_drawable);
		mCustomBtnCornerBgColor = helper.getColorByAttr(R.attr.custom_attr_btn_border_color);
	}

	/**
	 * Reloads all data on the main thread. As a sticky subscriber it can also receive the most
	 * recent event posted before it registered.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onUpdateContactEvent(ContactUpdateEvent event) {
		initData();
	}

	@Override
	public CreateMsEntity getCeateMsEntity() {
		return mCreateMsEntity;
	}

	/**
	 * Returns null when the list is empty. Otherwise it returns a new list of the selected rows in
	 * display order, the fixed rows included.
	 */
	@Override
	public List<Contact> getSelectedContacts() {
		if (ListUtils.isEmpty(getDatas())) {
			return null;
		}
		List<Contact> contactList = new ArrayList<Contact>();
		for (Contact contact : getDatas()) {
			if (contact.isSelected()) {
				contactList.add(contact);
			}
		}
		return contactList;
	}

	/**
	 * Returns the static map itself, so changes made by a caller affect the counts and labels
	 * here.
	 */
	@Override
	public Map<String, String> getContactRolesMap() {
		return walletRoleMap;
	}

	@Override
	public void getCeateMsEntityFail() {
		hideLoading();
	}

	/**
	 * Closes the earlier screens of the creation flow by class, then finishes the host activity
	 * when there is one.
	 */
	@Override
	public void createMsSuccess() {
		hideLoading();
		AppManager.get().finishActivity(MsContractTypeActivity.class);
		AppManager.get().finishActivity(MsModeActivity.class);
		AppManager.get().finishActivity(MsSelectCoinNetworkActivity.class);
		AppManager.get().finishActivity(MsOrgnizationTypeActivity.class);
		AppManager.get().finishActivity(CreateMsActivity.class);
		if (null != getBaseActivity()) {
			getBaseActivity().finish();
		}
	}

	/**
	 * An empty message only hides the loading indicator.
	 */
	@Override
	public void createMsFail(String errorMsg) {
		hideLoading();
		if (StringUtils.isNotEmpty(errorMsg)) {
			onError(errorMsg);
		}
	}

	@Override
	public void getSelectedContactsFail() {
		hideLoading();
	}

	@Override
	public void noSolPubAddrFail() {
		onError(R.string.multisig_sol_needs_newcreate_orimport);
	}

	@Override
	public Wallet getWallet() {
		return mWallet;
	}

	@Override
	public void getWalletFail() {
		hideLoading();
		onError(R.string.fail_get_wallet_info);
	}

	/**
	 * For the listed base coin types, error_ms_same is replaced by a dialog whose positive button
	 * retries with createMsEntity(true). Token types such as ERC20 are not in the list and take
	 * the default error path.
	 */
	@Override
	public void onError(int resId) {
		if (mCreateMsEntity.getCoin().getCoinType() == CoinType.ETH
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.BSC
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.BASE
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.AVAX
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.ARB
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.TRX
				|| mCreateMsEntity.getCoin().getCoinType() == CoinType.SOL
		) {
			if (resId == R.string.error_ms_same) {
				hideLoading();
				MessageConfirmDialog.newInstance(
						getString(R.string.title_activity_create_ms),
						getString(R.string.ms_create_forcenew),
						getString(R.string.btn_continue), R.color.red, false)
						.setConfirmDialogClickListener(
								(dialog, button) -> {
									if (button == R.id.dialog_btn_positive) {
										mMsContactSelectMvpPresenter
												.createMsEntity(true);
									}
								})
						.show(getChildFragmentManager(), "MessageConfirmDialog");
			} else {
				super.onError(resId);
			}
		} else {
			super.onError(resId);
		}
	}

	/**
	 * Stores the list used by the complete button's duplicate check. On failure the previous
	 * value, initially null, is kept.
	 */
	@Override
	public void loadMsEntitysSuccess(List<MultiSigEntityItem> multiSigEntityItems) {
		mMultiSigEntityItems = multiSigEntityItems;
	}

	@Override
	public void loadMsEntitysFail() {

	}

	@Override
	public List<MultiSigEntityItem> getMultiSigEntityItemList() {
		return mMultiSigEntityItems;
	}

	@Override
	public void buildDataSuccess(List<WalletInfoItem> walletInfoItems) {
	}

	@Override
	public void getMultiSigWhitelistAddrsSuccess(String multiSigWhitelistAddrsStr, boolean showEdit) {
	}

	@Override
	public void getMultiSigWhitelistAddrsFail(String msg) {
	}

	/**
	 * Returns one fixed label for each weight from 1 to 9. Any other value, including 0, negative
	 * values or values above 9, gets the weight-1 label.
	 */
	public static String getWeightSymbol(int w) {
		if (w == 1) {
			return "\u0077\u2081";
		} else if (w == 2) {
			return "\u0077\u2082";
		} else if (w == 3) {
			return "\u0077\u2083";
		} else if (w == 4) {
			return "\u0077\u2084";
		} else if (w == 5) {
			return "\u0077\u2085";
		} else if (w == 6) {
			return "\u0077\u2086";
		} else if (w == 7) {
			return "\u0077\u2087";
		} else if (w == 8) {
			return "\u0077\u2088";
		} else if (w == 9) {
			return "\u0077\u2089";
		}
		return "\u0077\u2081";
	}

	/**
	 * Returning null means no divider decoration is added to the list.
	 */
	@Override
	public RecyclerView.ItemDecoration getDecoration() {
		return null;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_contact_select_view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ms_contact_select;
	}

	@Override
	public List<MsTxRecordItem> getMsTxRecordItems() {
		return null;
	}

	@Override
	public void loadRecentTxListSuccess(List<MsTxRecordItem> msTxRecordItems) {
	}

	@Override
	public void loadRecentTxListFail() {
	}

	/**
	 * Left empty; row clicks reach the three-argument overload through the listener bound in
	 * convert.
	 */
	@Override
	public void onListItemClick(Contact contact, int position) {
	}

}
