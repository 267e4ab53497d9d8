/*
 * Shows the detail screen for one coin or token that arrives as a Serializable extra: start writes
 * it under "arg_tab_coin", handleIntent reads it back into mCoin, and initData fills the bound
 * views from it. initData first sets the symbol, the optional analysis link and a default
 * description, then branches on the coin type. The EVM-style token types split a
 * "contract_tokenId" address and get a block-explorer button. Other token types show their raw
 * asset id, and main coins show a website plus, outside cold mode, a block-info button for BTC or
 * ETH. The two static lookups turn a coin type into fixed description text or a website string.
 */
package com.brarenia.www.ui.wallet.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarenia.www.R;
import com.brarenia.www.bittool.bridge.BTContext;
import com.brarenia.www.bittool.bridge.BitToolEntry;
import com.brarenia.www.common.app.NoDoubleClickListener;
import com.brarenia.www.common.base.presenter.MvpPresenter;
import com.brarenia.www.common.base.view.BaseToolbarActivity;
import com.brarenia.www.common.theme.helpers.MarioResourceHelper;
import com.brarenia.www.common.utils.StringUtils;
import com.brarenia.www.common.utils.UIHelper;
import com.brarenia.www.model.coin.db.entity.Coin;
import com.brarenia.www.model.coin.utils.CoinType;
import com.brarenia.www.ui.wallet.tools.BTCBlockInfoActivity;
import com.brarenia.www.ui.widget.NFTDetailView;

/**
 * Toolbar activity with no presenter of its own: getMvpPresenter returns null and init and
 * initView are empty, so all screen content is produced in initData from the coin stored by
 * handleIntent.
 */
public class NFTViewActivity extends BaseToolbarActivity<MvpPresenter> {
    private static final String TAG = "NFTViewActivity";
    /**
     * Views are bound by ButterKnife from activity_nftview; ivCoinSymbol and ivCoinDescription are
     * TextViews despite their prefix, and only ivCoinLogo is an ImageView.
     */
    @BindView(R.id.iv_coin_logo)
    ImageView ivCoinLogo;
    @BindView(R.id.iv_coin_symbol)
    TextView ivCoinSymbol;
    @BindView(R.id.iv_coin_description)
    TextView ivCoinDescription;

    /**
     * Detail widget whose set*Param methods fill the name, type and address rows; it also exposes
     * the address and token-id text views so this activity can attach copy-on-click handlers to
     * them.
     */
    @BindView(R.id.tv_detail)
    NFTDetailView mDetail;

    /**
     * Coin being displayed, assigned only in handleIntent; addBitToolLink, initData and the click
     * listeners all read it, and the listeners read its type when clicked rather than when they
     * are built.
     */
    private Coin mCoin;
    /**
     * Button whose text, visibility and click action are chosen per branch in initData;
     * addBitToolLink also uses it as the anchor for inserting its extra link view into the same
     * parent.
     */
    @BindView(R.id.btn_goto_view)
    Button mBtnGoView;


    /**
     * Launches the screen for the given coin; the extra key must match the one handleIntent reads,
     * or mCoin stays null.
     */
    public static void start(Context context, Coin coin) {
        Intent starter = new Intent(context, NFTViewActivity.class);
        starter.putExtra("arg_tab_coin", coin);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mCoin = (Coin) getIntent().getSerializableExtra("arg_tab_coin");
    }


    @Override
    protected int getToolbarTitle() {
        return R.string.token_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public DelegationMvpPresenter getMvpPresenter() {
        return null;
    }

    @Override
    public void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nftview;
    }

    /**
     * Adds a centred text link right after mBtnGoView when BitToolEntry reports that the token can
     * be analysed. The contract address is cut at its first underscore so only the contract part
     * reaches tokenContext: "0xabc_17" becomes "0xabc". A leading underscore (index 0) leaves the
     * string whole, and a null address becomes "". Clicking the link hands the prebuilt context to
     * BitToolEntry.analyze.
     */
    private void addBitToolLink() {
        // Bails out without a coin, without the bound button, or when the button's parent is not a
        // ViewGroup, because the link is inserted into that parent.
        if (mCoin == null || mBtnGoView == null || !(mBtnGoView.getParent() instanceof ViewGroup)) return;
        String contract = mCoin.getContractAddress() == null ? "" : mCoin.getContractAddress();
        int underscore = contract.indexOf('_');
        // Only an underscore after position 0 strips a suffix; without one the full address string
        // is used.
        if (underscore > 0) contract = contract.substring(0, underscore);
        final BTContext ctx = BitToolEntry.tokenContext(mCoin.getCoinType(), contract, mCoin.getSymbol());
        // When the context cannot be analysed nothing is added, so the layout stays unchanged.
        if (!BitToolEntry.canAnalyze(ctx)) return;
        ViewGroup parent = (ViewGroup) mBtnGoView.getParent();
        android.widget.TextView link = new android.widget.TextView(this);
        link.setText(BitToolEntry.linkTitle(BitToolEntry.actionTitle(this, ctx)));
        link.setTextSize(14f);
        // Text colour comes from the theme attribute through MarioResourceHelper, so the link
        // follows the active theme instead of a fixed colour.
        link.setTextColor(MarioResourceHelper.getInstance(this).getColorByAttr(R.attr.custom_attr_input_default_text_color));
        link.setGravity(android.view.Gravity.CENTER);
        // Converts 12 dp to pixels: density 2.0 gives 24 px, and density 1.5 gives 18 px; the int
        // cast drops any fraction.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        link.setPadding(pad, pad, pad, pad);
        // The lambda captures the final ctx built above, so a click uses the coin data as it was
        // when the link was created.
        link.setOnClickListener(v -> BitToolEntry.analyze(ctx, this));
        // Index plus one places the link directly after the button in its parent's child order, at
        // full parent width and wrap-content height.
        parent.addView(link, parent.indexOfChild(mBtnGoView) + 1, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initView() {
    }

    /**
     * Fills the screen from mCoin in a fixed order: symbol, analysis link, default description,
     * then a type-specific branch, and last the logo. Later branches may overwrite the description
     * set earlier. hasTokenId, set only in the EVM branch, decides how the logo is sized and
     * loaded at the end.
     */
    @Override
    public void initData() {
        ivCoinSymbol.setText(mCoin.getDisplaySymbol());
        // The analysis link is inserted before the branches decide the button's visibility, so it
        // is added regardless of whether the button ends up shown.
        addBitToolLink();

        // getCoinDescription falls back to the English name, and the text is only set when
        // non-empty, so otherwise the layout's own text remains.
        String nameEn = getCoinDescription(mCoin);
        if (StringUtils.isNotEmpty(nameEn)) {
            ivCoinDescription.setText(nameEn);
        }

        // true when the contract address carries a token id ("contract_tokenId")
        boolean hasTokenId = false;
        // The six EVM-style token types share this branch: same address parsing, same detail
        // setter and an explorer button that varies only by chain.
        if (mCoin.getCoinType() == CoinType.ERC20
                || mCoin.getCoinType() == CoinType.BSC20
                || mCoin.getCoinType() == CoinType.ARB20
                || mCoin.getCoinType() == CoinType.OP20
                || mCoin.getCoinType() == CoinType.BASE20
                || mCoin.getCoinType() == CoinType.AVAX20) {
            String contractAddress = mCoin.getContractAddress();
            String tokenId = "";
            // A null address skips parsing, leaving contractAddress null and tokenId "".
            if (contractAddress != null) {
                if (contractAddress.indexOf("_") != -1) {
                    // split drops trailing empty parts, so "0xabc_17" gives two parts and a token
                    // id, "0xabc_" gives one part and no token id, and "a_b_c" gives three parts
                    // and leaves the full address unchanged with no token id.
                    String[] result = contractAddress.split("_");
                    if (result.length == 2) {
                        hasTokenId = true;
                        contractAddress = result[0];
                        tokenId = result[1];
                        // Coins with a token id replace the generic description with the coin's
                        // ERC description.
                        ivCoinDescription.setText(mCoin.getErcDescription());
                    }
                }
            }

            // Base type label per chain; CoinType.ERC20 keeps "ERC20" because none of the
            // following checks match it.
            String contract = "ERC20";
            if (mCoin.getCoinType() == CoinType.BSC20) {
                contract = "BEP20 token";
            } else if (mCoin.getCoinType() == CoinType.ARB20) {
                contract = "Arbitrum token";
            } else if (mCoin.getCoinType() == CoinType.OP20) {
                contract = "Optimism token";
            } else if (mCoin.getCoinType() == CoinType.BASE20) {
                contract = "Base token";
            } else if (mCoin.getCoinType() == CoinType.AVAX20) {
                contract = "AVAX20 token";
            }

            // NFT standards override the base label and append a chain suffix for non-ERC20
            // chains: BSC20 with isERC721 gives "ERC721 (BSC)", while ERC20 with isERC1155 gives
            // plain "ERC1155".
            if (mCoin.isERC721()) {
                contract = "ERC721";
                if (mCoin.getCoinType() == CoinType.BSC20) {
                    contract += " (BSC)";
                } else if (mCoin.getCoinType() == CoinType.ARB20) {
                    contract += " (Arbitrum)";
                } else if (mCoin.getCoinType() == CoinType.OP20) {
                    contract += " (Optimism)";
                } else if (mCoin.getCoinType() == CoinType.BASE20) {
                    contract += " (Base)";
                } else if (mCoin.getCoinType() == CoinType.AVAX20) {
                    contract += " (AVAX)";
                }
            } else if (mCoin.isERC1155()) {
                contract = "ERC1155";
                if (mCoin.getCoinType() == CoinType.BSC20) {
                    contract += " (BSC)";
                } else if (mCoin.getCoinType() == CoinType.ARB20) {
                    contract += " (Arbitrum)";
                } else if (mCoin.getCoinType() == CoinType.OP20) {
                    contract += " (Optimism)";
                } else if (mCoin.getCoinType() == CoinType.BASE20) {
                    contract += " (Base)";
                } else if (mCoin.getCoinType() == CoinType.AVAX20) {
                    contract += " (AVAX)";
                }
            }
            // Receives the contract part without the token id, and tokenId is "" when the address
            // had no suffix.
            mDetail.setErc20Param(mCoin.getNameEn(), contract, contractAddress, tokenId);

            // Effectively final copies are needed because contractAddress and tokenId are
            // reassigned above and the anonymous listeners can only capture final values.
            String finalContractAddress = contractAddress;
            mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Copies the stripped contract address, not the original "contract_tokenId"
                    // string.
                    UIHelper.copy(NFTViewActivity.this, finalContractAddress);
                    showMessage(R.string.caution_copy_usdt_contract);
                }
            });
            String finalTokenId = tokenId;
            mDetail.getTextTokenId().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Copies the token id, which is "" for coins without a suffix.
                    UIHelper.copy(NFTViewActivity.this, finalTokenId);
                    showMessage(R.string.msg_copied);
                }
            });

            // The button is always shown in this branch, even in cold mode, because the cold-mode
            // check exists only in the main-coin branch below.
            mBtnGoView.setVisibility(View.VISIBLE);
            mBtnGoView.setText(getString(R.string.view_contract_on_browser));
            mBtnGoView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mCoin.getCoinType() == CoinType.BSC20) {
                        UIHelper.openBrower(NFTViewActivity.this, "https://bscscan.com/address/" + finalContractAddress);
                    } else if (mCoin.getCoinType() == CoinType.AVAX20) {
                        UIHelper.openBrower(NFTViewActivity.this, "https://snowtrace.io/address/" + finalContractAddress);
                    } else if (mCoin.getCoinType() == CoinType.ARB20) {
                        UIHelper.openBrower(NFTViewActivity.this, "https://arbiscan.io/token/" + finalContractAddress);
                    } else if (mCoin.getCoinType() == CoinType.OP20) {
                        UIHelper.openBrower(NFTViewActivity.this, "https://optimistic.etherscan.io/token/" + finalContractAddress);
                    } else if (mCoin.getCoinType() == CoinType.BASE20) {
                        UIHelper.openBrower(NFTViewActivity.this, "https://basescan.org/token/" + finalContractAddress);
                    } else {
                        UIHelper.openBrower(NFTViewActivity.this, "https://etherscan.io/address/" + finalContractAddress);
                    }
                }
            });
        } else {
            // Non-EVM token types: each branch overwrites the description with the English name
            // and passes the contract address unchanged as its id, with no underscore split, so
            // hasTokenId stays false.
            if (mCoin.getCoinType() == CoinType.TRC20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                String assetId = mCoin.getContractAddress();
                String strType = "TRC20";
                // TRC10 assets share CoinType.TRC20 and are told apart only by this flag, which
                // changes the type label.
                if (mCoin.isTRC10()) {
                    strType = "TRC10";
                }
                // setX20Param is shared with the BEP20 and ZKS20 branches; SPL20, TON20, CW20 and
                // EOS20 each use their own setter.
                mDetail.setX20Param(mCoin.getNameEn(), strType, assetId);

                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The listener copies the same assetId shown in the detail row, followed
                        // by the contract-copied message.
                        UIHelper.copy(NFTViewActivity.this, assetId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            } else if (mCoin.getCoinType() == CoinType.BEP20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                String assetId = mCoin.getContractAddress();
                // CoinType.BEP20 is labelled "BEP2" here, unlike the "BEP20 token" label used for
                // CoinType.BSC20 in the EVM branch.
                String strType = "BEP2";
                mDetail.setX20Param(mCoin.getNameEn(), strType, assetId);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, assetId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            } else if (mCoin.getCoinType() == CoinType.ZKS20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                String assetId = mCoin.getContractAddress();
                String strType = "zkSync token";
                mDetail.setX20Param(mCoin.getNameEn(), strType, assetId);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, assetId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            } else if (mCoin.getCoinType() == CoinType.SPL20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                String assetId = mCoin.getContractAddress();
                String strType = "SPL token";
                // SPL tokens go through setSpl20Param, so the widget decides how a Solana-style
                // asset id is labelled.
                mDetail.setSpl20Param(mCoin.getNameEn(), strType, assetId);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, assetId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            }else if (mCoin.getCoinType() == CoinType.TON20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                String assetId = mCoin.getContractAddress();
                String strType = "Jetton";
                // TON tokens use the "Jetton" label and their own setter.
                mDetail.setTon20Param(mCoin.getNameEn(), strType, assetId);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, assetId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            }else if (mCoin.getCoinType() == CoinType.CW20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                String assetId = mCoin.getContractAddress();
                String strType = "Terra token";
                // CW20 tokens are labelled "Terra token" and filled through setCw20Param.
                mDetail.setCw20Param(mCoin.getNameEn(), strType, assetId);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, assetId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            }else if (mCoin.getCoinType() == CoinType.EOS20) {
                ivCoinDescription.setText(mCoin.getNameEn());

                // For EOS tokens the stored contract address holds an account id, which is passed
                // and copied as is.
                String accountId = mCoin.getContractAddress();
                String strType = "EOS token";
                mDetail.setEos20Param(mCoin.getNameEn(), strType, accountId);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, accountId);
                        showMessage(R.string.caution_copy_usdt_contract);
                    }
                });
            } else {
                // Main coins and any type not matched above land here, and the address row shows
                // the website from getCoinWebsite. That value is "" for types without an entry,
                // and the description set at the top is kept.
                String contractAddress = getCoinWebsite(mCoin);
                String strType = "Mainnet";
                // Type label: "OmniLayer" for USDT, "Layer 2" for ZKS, otherwise "Mainnet".
                if (mCoin.getCoinType() == CoinType.USDT) {
                    strType = "OmniLayer";
                } else if (mCoin.getCoinType() == CoinType.ZKS){
                    strType = "Layer 2";
                }
                mDetail.setMaincoinParam(mCoin.getNameEn(), strType, contractAddress);
                mDetail.getTextContractAddress().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        UIHelper.copy(NFTViewActivity.this, contractAddress);
                        // Copies the website string shown in the row, with the generic copied
                        // message instead of the contract one.
                        showMessage(R.string.msg_copied);
                    }
                });

                // The button is only changed for cold mode, BTC and ETH; for other main coins
                // outside cold mode it keeps whatever state the layout gave it.
                if (getApp().isColdMode()) {
                    // Cold mode: hide the go-view button.
                    mBtnGoView.setVisibility(View.GONE);
                } else if (mCoin.getCoinType() == CoinType.BTC) {
                    mBtnGoView.setVisibility(View.VISIBLE);
                    mBtnGoView.setText(getString(R.string.view_btc_block_information));
                    mBtnGoView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Opens the block-info screen for the type passed in, which is the
                            // same screen used for ETH below.
                            BTCBlockInfoActivity.start(NFTViewActivity.this, CoinType.BTC);
                        }
                    });
                } else if (mCoin.getCoinType() == CoinType.ETH) {
                    mBtnGoView.setVisibility(View.VISIBLE);
                    mBtnGoView.setText(getString(R.string.view_eth_block_information));
                    mBtnGoView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            BTCBlockInfoActivity.start(NFTViewActivity.this, CoinType.ETH);
                        }
                    });
                }
            }
        }

        // Without a token id the logo is forced to a 70 dp square and loaded from the app's
        // per-coin icon lookup. With a token id the coin's own icon URL is loaded at the layout's
        // size with a transparent background. Both paths go through getApp().loadIcon with the
        // coin.
        if (!hasTokenId) {
            // Changing the existing LayoutParams in place takes effect on the next layout pass,
            // before the icon is loaded.
            ivCoinLogo.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_70);
            ivCoinLogo.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_70);
            String logo = getApp().getCoinIcon(mCoin);
            getApp().loadIcon(ivCoinLogo, logo, mCoin);
        } else {
            getApp().loadIcon(ivCoinLogo, mCoin.getIcon(), mCoin);
            ivCoinLogo.setBackgroundResource(android.R.color.transparent);
        }

    }

    /**
     * Walks a chain of coin-type checks and returns fixed English text; any type without a case
     * returns the English name, which may be empty. For ERC20 only an address equal, ignoring
     * case, to the one literal below gets special text; other ERC20 coins fall through to the
     * name.
     */
    private static String getCoinDescription(Coin coin) {
        if (coin.getCoinType() == CoinType.BTC) {
            return "Bitcoin was invented in 2009 by a person (or group) who called himself Satoshi Nakamoto. Bitcoin is a decentralized digital currency. There's no government, institution (like a bank) or other authority that controls it.";
        } else if (coin.getCoinType() == CoinType.ETH) {
            return "Ethereum is a smart contract platform that enables developers to build decentralized applications (DApps) on its blockchain. Ether (ETH) is the native digital currency of the Ethereum platform.";
        } else if (coin.getCoinType() == CoinType.XRP) {
            return "XRP is the currency that runs on a digital payment platform called RippleNet, which is on top of a distributed ledger database called XRP Ledger. ";
        } else if (coin.getCoinType() == CoinType.ERC20) {
            // Calls equalsIgnoreCase on the contract address directly, so ERC20 coins reaching
            // this line need a non-null address.
            if (coin.getContractAddress().equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7")) {
                return "Tether (USDT) is a cryptocurrency with a value meant to mirror the value of the U.S. dollar. The idea was to create a stable cryptocurrency that can be used like digital dollars. Coins that serve this purpose of being a stable dollar substitute are called “stable coins.” ";
            }
        } else if (coin.getCoinType() == CoinType.USDT) {
            return "Tether (USDT) is a cryptocurrency with a value meant to mirror the value of the U.S. dollar. The idea was to create a stable cryptocurrency that can be used like digital dollars. Coins that serve this purpose of being a stable dollar substitute are called “stable coins.” ";
        } else if (coin.getCoinType() == CoinType.BCH) {
            return "In 2017, the Bitcoin project and its community split in two over concerns about Bitcoin’s scalability. The result was a hark fork which created Bitcoin Cash.";
        } else if (coin.getCoinType() == CoinType.BSV) {
            return "Bitcoin SV (Satoshi's Vision) stems from a hard fork that split Bitcoin Cash into two different digital currencies on Nov. 15, 2018.";
        } else if (coin.getCoinType() == CoinType.LTC) {
            return "Litecoin is a peer-to-peer cryptocurrency created by Charlie Lee, a former Google employee, in 2011. The cryptocurrency was created based on the Bitcoin protocol, but it differs in terms of the hashing algorithm used, hard cap, block transaction times and a few other factors.";
        } else if (coin.getCoinType() == CoinType.ADA) {
            return "Cardano (ADA) is a decentralized platform that will allow complex programmable transfers of value in a secure and scalable fashion. Founded by Charles Hoskinson, its development started in 2015, and it then raised around $60 million in an ICO in 2017 before its release. Hoskinson was also one of the founders of Ethereum.";
        } else if (coin.getCoinType() == CoinType.BNB) {
            return "BNB was launched through an initial coin offering in 2017, 11 days before the Binance cryptocurrency exchange went online. BNB can be used as a payment method, a utility token to pay for fees on the Binance exchange and for participation in token sales on the Binance launchpad. BNB also powers the Binance DEX (decentralized exchange).";
        } else if (coin.getCoinType() == CoinType.EOS) {
            return "EOSIO blockchain is a decentralized system that is powered by its native cryptocurrency, EOS, and supports decentralized applications (DApps) on its platform. Its native EOS tokens are often used for business purposes and can be used as a stake for funding DApps in the EOS ecosystem.";
        } else if (coin.getCoinType() == CoinType.XTZ) {
            return "Tezos (XTZ) is a multi-purpose platform that supports decentralized applications (DApps) and smart contracts. It was developed by Arthur Breitman, with support from his wife Kathleen Breitman, and launched an initial coin offering (ICO) in 2017 that raised $232 million US dollars. A year after the ICO, Tezos launched its beta network in July 2018.";
        } else if (coin.getCoinType() == CoinType.XLM) {
            return "The Stellar network is an open-source, distributed and community-owned blockchain network used to facilitate cross-asset transfers of value. Stellar aims to facilitate these transfers at a fraction of a penny, while aiming to be an open financial system that gives people of all income levels access to low-cost financial services. ";
        } else if (coin.getCoinType() == CoinType.XMR) {
            return "Monero (XMR) is a private, secure and untraceable cryptocurrency that was launched April 18, 2014 as a fork of ByteCoin. It is an open-source, privacy-oriented digital currency built on a blockchain that is designed to be opaque. With Monero, it is said you are in complete control of your funds and privacy, as no one else can see anyone else's balances or transactions.";
        } else if (coin.getCoinType() == CoinType.TRX) {
            return "TRON (TRX) was founded in 2017 by Justin Sun through a Singapore-based non-profit called the Tron Foundation. The Tron Foundation's 2017 initial coin offering (ICO) created 100 billion TRX and raised a total of $70 million.";
        } else if (coin.getCoinType() == CoinType.VET || coin.getCoinType() == CoinType.VTHO) {
            return "VeChain is an enterprise-focused blockchain ecosystem that aims to enhance supply chain management by connecting blockchain technology with the real world through 'a comprehensive governance structure, a robust economic model, and advanced IoT integration'." ;
        } else if (coin.getCoinType() == CoinType.ATOM) {
            return "Cosmos is a digital currency and blockchain network that aims at solving some of the most challenging blockchain and crypto-related problems in the industry. Cosmos is a decentralized network that aims at increasing interoperability, scalability and independence in the blockchain market. ";
        } else if (coin.getCoinType() == CoinType.DASH) {
            return "Dash coin (DASH) is a cryptocurrency that is also based on Bitcoin’s network. According to its whitepaper, this digital coin has some improvements on its framework like the “two-tier incentivized network, known as the masternode network.”" ;
        } else if (coin.getCoinType() == CoinType.NEO || coin.getCoinType() == CoinType.GAS) {
            return "NEO utilizes blockchain technology and digital identities to digitize and automate the management of assets using smart contracts. Using a distributed network, it aims to create a smart economy by building infrastructures of the next-gen Internet and creating a solid foundation for mass blockchain adoption.";
        } else if (coin.getCoinType() == CoinType.ZEC) {
            return "Launched in 2016 by Zooko Wilcox-O’Hearn and based on the Zerocoin protocol, Zcash (ZEC) is a decentralized and open-source privacy-focused cryptocurrency that enables selective transparency of transactions." ;
        } else if (coin.getCoinType() == CoinType.ETC) {
            return "Ethereum Classic was created when a group of users of the Ethereum (ETH) blockchain elected not to upgrade to new code recommended by project developers. At issue was that the code would edit Ethereum’s transaction history, returning ether to individuals who had lost funds when a popular application (The DAO) was compromised." ;
        } else if (coin.getCoinType() == CoinType.XEM) {
            return "NEM (XEM), which stands for New Economy Movement, is a dual-layer blockchain that is written in Java and launched in 2015.";
        } else if (coin.getCoinType() == CoinType.ONT || coin.getCoinType() == CoinType.ONG) {
            return "Ontology is a provider of high-performance public blockchains, which includes distributed ledger and smart contract systems.";
        } else if (coin.getCoinType() == CoinType.DOGE) {
            return "Dogecoin (DOGE) is based on the popular doge Internet meme and features a Shiba Inu on its logo. The open-source digital currency was created by Billy Markus from Portland, Oregon and Jackson Palmer from Sydney, Australia, and was forked from Litecoin in December 2013." ;
        } else if (coin.getCoinType() == CoinType.DGB) {
            return "DigiByte is an open-source blockchain, created in 2013 and released in early 2014 by DigiByte founder Jared Tate. Its network is based on three layers: smart contracts, decentralized applications (DApps) and customizable tokens.";
        } else if (coin.getCoinType() == CoinType.QTUM) {
            return "Qtum (QTUM) is a Proof-of-Stake (PoS) smart contract blockchain platform and value transfer protocol. In PoS, node operators are rewarded for validating transactions. Qtum is built on Bitcoin's UTXO transaction model, with the added functionality of smart contract execution.";
        } else if (coin.getCoinType() == CoinType.WAVES) {
            return "Waves Platform is an open network for Web 3.0 applications and custom decentralized solutions, with a range of purpose-designed tools for making the process of developing and running dApps easy and accessible.";
        } else if (coin.getCoinType() == CoinType.DCR) {
            return "Decred is a community-directed cryptocurrency with built-in governance designed with the goal of making it a superior long-term store of value. Decred's hybrid PoW/PoS consensus mechanism, transparent proposal, voting system, and continually funded treasury was designed to make it secure, adaptable, and sustainable.";
        } else if (coin.getCoinType() == CoinType.RVN) {
            return "Ravencoin (RVN) is an open-source blockchain project that specializes in the creation and peer-to-peer transfer of assets. Ravencoin enables users to create and trade any real-world (e.g. commodities) or digital (e.g. virtual goods) assets on a network.";
        } else if (coin.getCoinType() == CoinType.ZEN) {
            return "Horizen is massively scalable platform enables businesses and developers to quickly and affordably create their own public or private blockchains on the largest node network in the industry. ";
        } else if (coin.getCoinType() == CoinType.XZC) {
            return "Zcoin (XZC) is an open-source privacy-focused cryptocurrency token that launched in Sep 2016. Zcoin originally pioneered the use of Zerocoin to enable privacy but has since transitioned to a scheme called Sigma which is based on a paper by Jens Groth and Markulf Kohlweiss that reportedly allows greater scalability and removes the need for trusted setup in Zerocoin.";
        } else if (coin.getCoinType() == CoinType.DOT) {
            return "Polkadot is an open-source project founded by the Web3 Foundation. Polkadot is a sharded protocol that enables blockchain networks to operate together. The DOT token serves three distinct purposes: governance over the network, staking, and bonding.";
        } else if (coin.getCoinType() == CoinType.KSM) {
            return "Kusama is an early, unaudited and unrefined release of Polkadot. Kusama will serve as a proving ground, allowing teams and developers to build and deploy a parachain or try out Polkadot’s governance, staking, nomination and validation functionality in a real environment.";
        } else if (coin.getCoinType() == CoinType.BSC) {
            return "Binance Smart Chain is a new blockchain with a full-fledged environment for developing high-performance decentralized applications. It was built for cross-chain compatibility with Binance Chain to ensure that users get the best of both worlds.";
        } else if (coin.getCoinType() == CoinType.ZIL) {
            return "Zilliqa is the first public blockchain to implement sharding on its mainnet, delivering high performance and high security for enterprises and applications.";
        } else if (coin.getCoinType() == CoinType.ZKS) {
            return "zkSync (built by Matter Labs) is an L2 protocol for scalable low-cost payments on Ethereum, powered by ZkRollup technology. Since it builds on ZkRollup tech, zkSync can function without a challenge/withdrawal period (dispute game).";
        } else if (coin.getCoinType() == CoinType.FIL)  {
            return "Filecoin is a decentralized storage network designed to store humanity’s most important information.";
        } else if (coin.getCoinType() == CoinType.SOL)  {
            return "Solana is a high-performance blockchain supporting builders around the world creating crypto apps that scale today.";
        } else if (coin.getCoinType() == CoinType.LUNA)  {
            return "Terra (LUNA) is a blockchain protocol for issuing algorithmic stablecoins and creating decentralized financial infrastructure. With Terra, you can earn interest on stablecoins, spend crypto easily with merchants, and replace most of your banking needs with one seamless DeFi protocol.";
        } else if (coin.getCoinType() == CoinType.AVAX)  {
            // The text for CoinType.AVAX is used as is; getCoinWebsite uses the same type for its
            // matching case.
            return "Polygon is a “layer two” or “sidechain” scaling solution that runs alongside the Ethereum blockchain — allowing for speedy transactions and low fees.";
        } else if (coin.getCoinType() == CoinType.ARB)  {
            return "Arbitrum’s suite of scaling solutions provides faster speeds at a significantly lower cost, with the same level of security as Ethereum.";
        } else if (coin.getCoinType() == CoinType.OP)  {
            return "Optimism is a low-cost and lightning-fast Ethereum L2 blockchain.";
        } else if (coin.getCoinType() == CoinType.BASE)  {
            return "Base is a Layer 2 blockchain network built by Coinbase on the Optimism OP Stack, designed to provide a secure, low-cost, and developer-friendly platform for decentralized applications (DApps). It operates as a rollup chain, inheriting the security of the Ethereum mainnet while offering scalability and efficiency.";
        } else if (coin.getCoinType() == CoinType.STX)  {
            return "Stacks is a cryptocurrency project that seeks to unlock the full potential of the Bitcoin blockchain by bringing smart contracts and decentralized applications to Bitcoin. Originally known as Blockstack but rebranded to Stacks in 2020, the project was designed as a layer-1 solution that uses Bitcoin as its base layer. The platform is powered by the Stacks (STX) token, which fuels the execution of smart contracts, the processing of transactions, and the registration of new digital assets.";
        } else if (coin.getCoinType() == CoinType.TON)  {
            return "Toncoin is a blockchain network originally created in 2018 by Telegram, the popular messaging app. At the time, Telegram raised $1.7 billion in private funding to build its new blockchain, which was meant to be a competitor to Ethereum. The ‘ton’ in Toncoin is short for The Open Network.";
        }
        // Fallback for unmatched types and for ERC20 addresses other than the literal compared
        // above; initData sets the description only when this is non-empty.
        return coin.getNameEn();
    }

    /**
     * Same type chain as getCoinDescription, mapping a coin type to a website string; unmatched
     * types and non-matching ERC20 addresses yield "". initData shows that string as the address
     * of main coins and copies it when tapped.
     */
    private static String getCoinWebsite(Coin coin) {
        if (coin.getCoinType() == CoinType.BTC) {
            return "https://bitcoin.org/";
        } else if (coin.getCoinType() == CoinType.ETH) {
            return "https://ethereum.org/";
        } else if (coin.getCoinType() == CoinType.ERC20) {
            // Same case-insensitive literal comparison as in getCoinDescription, so both lookups
            // treat the same ERC20 address specially.
            if (coin.getContractAddress().equalsIgnoreCase("0xdac17f958d2ee523a2206206994597c13d831ec7")) {

                return "https://tether.to/";
            }
        } else if (coin.getCoinType() == CoinType.USDT) {

            return "https://tether.to/";
        } else if (coin.getCoinType() == CoinType.XRP) {
            return "https://ripple.com/";
        } else if (coin.getCoinType() == CoinType.BCH) {
            return "https://www.bitcoincash.org/";
        } else if (coin.getCoinType() == CoinType.BSV) {
            return "https://bitcoinsv.com/";
        } else if (coin.getCoinType() == CoinType.LTC) {
            return "https://litecoin.org/";
        } else if (coin.getCoinType() == CoinType.ADA) {
            return "https://www.cardano.org/";
        } else if (coin.getCoinType() == CoinType.BNB) {
            return "https://www.binance.com/";
        } else if (coin.getCoinType() == CoinType.BSC) {
            return "https://www.binance.org/";
        } else if (coin.getCoinType() == CoinType.EOS) {
            return "https://eos.io/";
        } else if (coin.getCoinType() == CoinType.XTZ) {
            return "https://www.tezos.com/";
        } else if (coin.getCoinType() == CoinType.XLM) {
            return "https://www.stellar.org/";
        } else if (coin.getCoinType() == CoinType.XMR) {
            return "https://www.getmonero.org/";
        } else if (coin.getCoinType() == CoinType.TRX) {
            return "https://tron.network/";
        } else if (coin.getCoinType() == CoinType.VET || coin.getCoinType() == CoinType.VTHO) {
            return "https://www.vechain.org/";
        } else if (coin.getCoinType() == CoinType.ATOM) {
            return "https://cosmos.network/";
        } else if (coin.getCoinType() == CoinType.DASH) {
            return "https://www.dash.org/";
        } else if (coin.getCoinType() == CoinType.NEO || coin.getCoinType() == CoinType.GAS) {
            return "https://neo.org/";
        } else if (coin.getCoinType() == CoinType.ZEC) {
            return "https://z.cash/";
        } else if (coin.getCoinType() == CoinType.ETC) {
            return "https://ethereumclassic.org/";
        } else if (coin.getCoinType() == CoinType.XEM) {
            return "http://nem.io/";
        } else if (coin.getCoinType() == CoinType.ONT || coin.getCoinType() == CoinType.ONG) {
            return "https://ont.io/";
        } else if (coin.getCoinType() == CoinType.DOGE) {
            return "http://dogecoin.com/";
        } else if (coin.getCoinType() == CoinType.DGB) {
            return "http://www.digibyte.io/";
        } else if (coin.getCoinType() == CoinType.QTUM) {
            return "https://qtum.org/";
        } else if (coin.getCoinType() == CoinType.WAVES) {
            return "https://wavesplatform.com/";
        } else if (coin.getCoinType() == CoinType.DCR) {
            return "https://www.decred.org/";
        } else if (coin.getCoinType() == CoinType.RVN) {
            return "https://ravencoin.org/";
        } else if (coin.getCoinType() == CoinType.ZEN) {
            return "https://horizen.global/";
        } else if (coin.getCoinType() == CoinType.XZC) {
            return "https://zcoin.io/";
        } else if (coin.getCoinType() == CoinType.DOT) {
            return "https://polkadot.network/";
        } else if (coin.getCoinType() == CoinType.KSM) {
            return "https://kusama.network/";
        } else if (coin.getCoinType() == CoinType.ZIL) {
            return "https://www.zilliqa.com/";
        } else if (coin.getCoinType() == CoinType.ZKS) {
            return "https://zksync.io/";
        } else if (coin.getCoinType() == CoinType.FIL)  {
            return "https://filecoin.io/";
        } else if (coin.getCoinType() == CoinType.SOL)  {
            return "https://solana.com";
        } else if (coin.getCoinType() == CoinType.LUNA)  {
            return "https://www.terra.money";
        } else if (coin.getCoinType() == CoinType.AVAX)  {
            return "https://polygon.technology/";
        } else if (coin.getCoinType() == CoinType.ARB)  {
            return "https://arbitrum.io/";
        } else if (coin.getCoinType() == CoinType.OP)  {
            return "https://www.optimism.io/";
        } else if (coin.getCoinType() == CoinType.BASE)  {
            return "https://base.org";
        } else if (coin.getCoinType() == CoinType.STX)  {
            return "https://www.stacks.co/";
        } else if (coin.getCoinType() == CoinType.TON)  {
            return "https://ton.org/";
        }
        // Empty result for every unmatched type, so the detail row shows nothing and tapping it
        // copies an empty string.
        return "";
    }

}
