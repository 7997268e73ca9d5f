/*
 * Collects a real name, an ID or passport number, a mobile number and a six-character SMS code,
 * checks each field as it is typed, and passes them to IdCardCertActivity for the next step. Each
 * TextWatcher keeps one boolean flag and the field's background in step with its rule. The submit
 * handler reads only these flags, so they must be updated whenever the input or the ID type
 * changes. If the certification status is already true, from cache or from WKUtils, the screen
 * opens CertResultActivity and closes. A CountDownTimer throttles the send-code button, and a
 * RESULT_OK from the launched screen closes this one.
 */
package com.tormeria.feature.wkvideo.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityRealNameCertificationBinding
import com.tormeria.feature.wkvideo.util.WKUtils
import java.util.regex.Pattern

class RealNameCertActivity : BaseActivity<WKVideoViewModel, ActivityRealNameCertificationBinding>() {
    /**
     * Validity flags are written by the TextWatchers and the ID-type dialog and read only by the
     * submit handler. All start false, so an untouched field fails submission.
     */
    private var certNameInputRight = false
    /**
     * Set only when the name has valid characters but more than 20 of them, so submit can show the
     * length message instead of the generic one.
     */
    private var certNameInputTooLong = false
    private var certIdNumInputRight = false
    private var certTelInputRight = false
    private var certNumInputRight = false
    /**
     * Non-null only while a countdown runs; the send-code handler checks this so it never starts a
     * second timer.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left in the countdown; each tick decrements it and onFinish resets it to 59.
     */
    var countDownSeconds: Int = 59
    private var mIdTypeDialog: CustomCommonDialog? = null
    /**
     * Either "id_card" or "passport". It chooses which rule the ID-number watcher applies and is
     * passed on to the next screen.
     */
    private var verifyType = "id_card"
    /**
     * Trimmed copies of the four inputs. updateButtonState fills them just before launch, so they
     * stay empty until the first submit that passes every check.
     */
    private var realName = ""
    private var idNum = ""
    private var telNum = ""
    private var verifyCode = ""
    /**
     * Used for both launches; when the launched screen returns RESULT_OK, this screen closes too.
     */
    private val idCardUploadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        initComponent()
    }

    private fun initComponent() {
        // A cached true skips the network check and goes straight to the result screen. Otherwise
        // WKUtils is asked asynchronously, and the same jump happens only if it reports true. The
        // listeners below are registered in both cases.
        if (!CacheManager.getBoolean("certification_status")) {
            WKUtils.getCertificationStatus(object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    if (t) {
                        idCardUploadLauncher.launch(Intent(context, CertResultActivity::class.java).putExtra("certResult", true))
                        finish()
                    }
                }
            })
        } else {
            idCardUploadLauncher.launch(Intent(this, CertResultActivity::class.java).putExtra("certResult", true))
            finish()
        }
        mBinding.realNameCertificationTitleBar.ivBack.setOnClickListener {
            finish()
        }

        // Opens the bottom sheet that switches verifyType.
        mBinding.tvSelectIdType.setOnClickListener {
            idTypeDialog()
        }

        mBinding.etCertName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed first, so leading or trailing spaces don't break the
                // character rule. The 20-character limit is tested only after the characters pass:
                // 21 Latin letters set the too-long flag, while 21 characters that include a digit
                // only clear the valid flag.
                val copy = s.toString().trim();
                when {
                    copy.isNullOrEmpty() || !isNameCharacterValid(copy) -> {
                        certNameInputRight = false
                        certNameInputTooLong = false
                        mBinding.etCertName.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                    }
                    copy.length > 20 -> {
                        certNameInputRight = false
                        certNameInputTooLong = true
                        mBinding.etCertName.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                    }
                    else -> {
                        mBinding.etCertName.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4f4f4_r8))
                        certNameInputRight = true
                        certNameInputTooLong = false
                    }
                }
            }

        })

        mBinding.etIdNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Not trimmed, unlike the name, so a trailing space fails both the ID-card and the
                // passport pattern.
                val copy = s.toString()
                when {
                    // The rule follows verifyType at the moment of typing; idTypeDialog re-runs
                    // the check when the type changes later.
                    verifyType == "passport" && (!isPassPortValid(copy) || copy.isNullOrEmpty()) -> {
                        certIdNumInputRight = false
                        mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                    }

                    verifyType == "id_card" && (!isIdCardValid(copy) || copy.isNullOrEmpty()) -> {
                        certIdNumInputRight = false
                        mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                    }

                    else -> {
                        mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4f4f4_r8))
                        certIdNumInputRight = true
                    }
                }
            }

        })

        mBinding.etTelNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val copy = s.toString()
                // The send-code button follows this result: it is enabled and recoloured when the
                // number matches and disabled otherwise, so a code can only be requested for a
                // well-formed number.
                if (isMobileNumberValid(copy) && !copy.isNullOrEmpty()) {
                    mBinding.etTelNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4f4f4_r8))
                    mBinding.btnSendVeriCode.setTextColor(ContextCompat.getColor(context, R.color.color_ff7300));
                    mBinding.btnSendVeriCode.isClickable = true
                    mBinding.btnSendVeriCode.isEnabled = true
                    certTelInputRight = true
                } else {
                    mBinding.etTelNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                    certTelInputRight = false
                    mBinding.btnSendVeriCode.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    mBinding.btnSendVeriCode.isClickable = false
                    mBinding.btnSendVeriCode.isEnabled = false
                }
            }

        })

        mBinding.etCertNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val copy = s.toString()
                // Only the length is checked: any six characters pass, while five or seven fail.
                if (copy.length == 6 && !copy.isNullOrEmpty()) {
                    certNumInputRight = true
                    mBinding.etCertNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4f4f4_r8))
                } else {
                    mBinding.etCertNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                    certNumInputRight = false
                }
            }

        })

        mBinding.btnSendVeriCode.setOnClickListener {
            // The request and the toast happen on every click; only the timer start is guarded by
            // the null check.
            mViewModel.sendVerifyCode(mBinding.etTelNum.text.toString())
            Toast.makeText(context, getString(R.string.real_name_authentication_code_sent), Toast.LENGTH_SHORT).show()
            if (countDownTimer == null) {
                // With countDownSeconds at 59 this is (59 + 1) * 1000 = 60000 ms, ticking every
                // 1000 ms.
                val durationMillis = (countDownSeconds + 1) * 1000L
                countDownTimer = object : CountDownTimer(durationMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Decremented before it is shown, so the first tick shows 58 and later
                        // ticks count down from there.
                        countDownSeconds--
                        mBinding.btnSendVeriCode.text =
                            countDownSeconds.toString() + getString(R.string.real_name_authentication_resend_code_after_seconds)
                        mBinding.btnSendVeriCode.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        mBinding.btnSendVeriCode.isEnabled = false
                    }

                    override fun onFinish() {
                        // Resets the counter and clears the field, so the next click builds a
                        // fresh 60-second timer.
                        countDownSeconds = 59
                        mBinding.btnSendVeriCode.text = getString(R.string.real_name_authentication_send_verification_code_action)
                        mBinding.btnSendVeriCode.setTextColor(ContextCompat.getColor(context, R.color.color_ff7300));
                        mBinding.btnSendVeriCode.isEnabled = true
                        countDownTimer = null
                    }

                }
                countDownTimer?.start()
            }
        }
        mBinding.tvServiceAgreement.setOnClickListener {
            ServiceManager.getH5Service().open(
                context, H5Config.Builder()
                    .setTitle(getString(R.string.real_name_authentication_service_agreement_doc))
                    .setUrl(H5Host.AuthenProtocalUrl)
                    .build()
            )
        }

        mBinding.tvRealNameCertSummit.setOnClickListener {
            // The checks run in this order and stop at the first failure, so the user sees one
            // message at a time. The too-long test comes first because a long name also leaves
            // certNameInputRight false.
            if (certNameInputTooLong) {
                ToastUtils.showToast(getString(R.string.real_name_authentication_name_length_limit_rule))
                return@setOnClickListener
            }

            if (!certNameInputRight) {
                ToastUtils.showToast(getString(R.string.real_name_authentication_enter_correct_name_request))
                return@setOnClickListener
            }

            if (!certIdNumInputRight) {
                ToastUtils.showToast(getString(R.string.real_name_authentication_enter_correct_id_card_number_request))
                return@setOnClickListener
            }

            if (!certTelInputRight) {
                ToastUtils.showToast(getString(R.string.real_name_authentication_enter_correct_phone_number_request))
                return@setOnClickListener
            }

            if (!certNumInputRight) {
                ToastUtils.showToast(getString(R.string.real_name_authentication_enter_correct_verification_code_request))
                return@setOnClickListener
            }

            // The agreement checkbox is read directly rather than tracked in a flag.
            if (!mBinding.cbAgreeCert.isChecked) {
                ToastUtils.showToast(getString(R.string.real_name_authentication_read_and_agree_service_agreement_action))
                return@setOnClickListener
            }

            // Must run before the Intent is built, because the extras read realName, idNum, telNum
            // and verifyCode, which stay empty until this copies them from the inputs.
            updateButtonState()
            idCardUploadLauncher.launch(
                Intent(this, IdCardCertActivity::class.java)
                    .putExtra("verifyType", verifyType)
                    .putExtra("realName", realName)
                    .putExtra("idNum", idNum)
                    .putExtra("telNum", telNum)
                    .putExtra("verifyCode", verifyCode)
            )
        }
    }

    override fun onDestroy() {
        // Cancelled here so no tick or finish callback touches the binding after the activity is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Copies the trimmed text of all four inputs into the fields that the submit Intent reads.
     */
    private fun updateButtonState() {
        realName = mBinding.etCertName.text.toString().trim()
        idNum = mBinding.etIdNum.text.toString().trim()
        telNum = mBinding.etTelNum.text.toString().trim()
        verifyCode = mBinding.etCertNum.text.toString().trim()

    }

    fun isNameCharacterValid(name: String): Boolean {
        // Requires at least one character, and each must be a Latin letter or fall in
        // U+4E00–U+9FFF. Spaces, dots, digits and the empty string all fail. The pattern is
        // compiled again on every call.
        val pattern = Pattern.compile("^[\\u4e00-\\u9fffA-Za-z]+$")
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }

    fun isMobileNumberValid(number: String): Boolean {
        // Accepts exactly 11 digits: a three-digit prefix from the listed groups followed by eight
        // digits. Spaces, separators and a country code all fail.
        val pattern = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
        val matcher = pattern.matcher(number)
        return matcher.matches()
    }

    /**
     * 身份证号的正则验证
     * @param idCardNumber 待检查的身份证
     * @return 若为身份证则返回true
     */
    fun isIdCardValid(idCardNumber: String): Boolean {
        // Accepts 18 characters: six digits, a year starting with 19 or 20, month 01–12, day
        // 01–31, three digits, and a final digit or X/x, e.g. 123456199001151234. Only the shape
        // is checked, not whether the day fits the month. The Regex object is used only for its
        // pattern string, which Pattern compiles again.
        val pattern = "^(\\d{6})(19|20)(\\d{2})(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])(\\d{3})([0-9Xx])$".toRegex()
        return Pattern.compile(pattern.pattern).matcher(idCardNumber).matches()
    }

    /**
     * 护照号的正则验证
     * @param idCardNumber 待检查的护照号
     * @return 若为护照则返回true
     */
    fun isPassPortValid(idCardNumber: String): Boolean {
        // Accepts 5 to 17 ASCII letters or digits, e.g. "AB12345"; anything shorter or longer, or
        // with other characters, fails.
        val pattern = "^[a-zA-Z0-9]{5,17}$".toRegex()
        return Pattern.compile(pattern.pattern).matcher(idCardNumber).matches()
    }

    private fun idTypeDialog() {
        val builder = CustomCommonDialog.Builder(context)
        // Dismisses any earlier sheet, so repeated taps never stack two dialogs.
        mIdTypeDialog?.dismiss()
        mIdTypeDialog =
            builder.addContentViewRoot(com.tormeria.feature.wkvideo.R.layout.dialog_id_type)
                .setGravity(Gravity.BOTTOM)
                .setCancelTouchOut(true)
                .addViewOnclick(com.tormeria.feature.wkvideo.R.id.ly_real_name_cert_id, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mBinding.tvSelectIdType.text = getString(R.string.real_name_authentication_id_card_type)
                        verifyType = "id_card"
                        // The ID watcher reacts only to text changes, so switching the type
                        // re-checks the text already entered against the new rule and repaints its
                        // background.
                        certIdNumInputRight = isIdCardValid(mBinding.etIdNum.text.toString())
                        if (!isIdCardValid(mBinding.etIdNum.text.toString())) {
                            mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                        } else {
                            mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4f4f4_r8))
                        }
                        mIdTypeDialog?.dismiss()
                    }
                })
                .addViewOnclick(com.tormeria.feature.wkvideo.R.id.ly_real_name_cert_passport, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mBinding.tvSelectIdType.text = getString(R.string.real_name_authentication_passport_type)
                        verifyType = "passport"
                        // The same re-check as the ID-card option, using the passport rule.
                        certIdNumInputRight = isPassPortValid(mBinding.etIdNum.text.toString())
                        if (!isPassPortValid(mBinding.etIdNum.text.toString())) {
                            mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_19f41b1b_r8))
                        } else {
                            mBinding.etIdNum.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4f4f4_r8))
                        }
                        mIdTypeDialog?.dismiss()
                    }
                })
                .builder()
        mIdTypeDialog?.show()
    }
}
