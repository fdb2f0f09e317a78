/*
 * Runs the kids club registration overview screen, with a guardians list, a kids list, consent
 * switches, the stay details row and an error text. The fragment only displays and forwards:
 * onViewCreated binds every view, creates a KidsRegistrationOverviewPresenter, wires each click
 * and switch to it, then calls viewCreated so the presenter can push texts, lists and states back
 * through the public setters. Left swipes on either list come back through onItemRemoved, which
 * passes the swiped object to the presenter. Order matters: setupTexts must run before
 * setKidsRecyclerView or setGuardiansRecyclerView, because both read the lateinit deleteText.
 */
package de.zenvevan.presentation.fragments

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch

import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.kidsClub.KidsOverviewTexts
import de.zenvevan.data.kidsClub.KidsRegistrationObject
import de.zenvevan.extensions.models.getStayForHotel
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.components.adapters.KidsOverviewRecyclerViewAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.KidsRegistrationOverviewPresenter
import de.zenvevan.utils.kidsRegistration.KidsRegistrationItemSwipeController

import java.util.ArrayList

/**
 * Implements the swipe controller's listener so that swipes on both lists report back to this
 * fragment through onItemRemoved.
 */
class KidsRegistrationOverviewFragment: BaseFragment(), KidsRegistrationItemSwipeController.ItemTouchHelperListener {
    private lateinit var overviewPresenter: KidsRegistrationOverviewPresenter

    private lateinit var headlineTextView: CustomFontTextView
    private lateinit var guardiansHeader: CustomFontTextView
    private lateinit var kidsHeader: CustomFontTextView
    private lateinit var responsibilitiesTextView: CustomFontTextView
    private lateinit var gdprTextView: CustomFontTextView
    private lateinit var gdprKidsTextView: CustomFontTextView
    private lateinit var privacyTextView: CustomFontTextView
    private lateinit var errorsTextView: CustomFontTextView
    private lateinit var deleteConsentTextView: CustomFontTextView
    private lateinit var holidayDetailsTextView: CustomFontTextView
    private lateinit var holidayIntervalTextView: CustomFontTextView

    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var addGuardianButton: Button
    private lateinit var addChildButton: Button
    private lateinit var deleteConsentButton: Button

    private lateinit var guardiansRecyclerView: RecyclerView
    private lateinit var kidsRecyclerView: RecyclerView
    private lateinit var guardiansAdapter: KidsOverviewRecyclerViewAdapter
    private lateinit var kidsAdapter: KidsOverviewRecyclerViewAdapter

    private lateinit var responsibilitiesSwitch: Switch
    private lateinit var gdprSwitch: Switch
    private lateinit var gdprKidsSwitch: Switch

    private lateinit var consentLayout: LinearLayout
    private lateinit var deleteConsentLayout: LinearLayout
    private lateinit var stayLayout: LinearLayout

    /**
     * Assigned only in setupTexts and read only when the swipe controllers are built; reading it
     * before setupTexts throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteText: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.kids_overview, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any view is bound and before the presenter exists, so it must not touch the
        // lateinit fields; it only uses the activity's nav controller. If it navigates to the stay
        // screen, the rest of this method still binds and starts this view.
        attemptStayNavigation()

        cancelButton = view.findViewById(R.id.cancel_button)
        saveButton = view.findViewById(R.id.save_button)
        addGuardianButton = view.findViewById(R.id.add_guardian_button)
        addChildButton = view.findViewById(R.id.add_child_button)
        deleteConsentButton = view.findViewById(R.id.delete_consent_button)

        guardiansRecyclerView = view.findViewById(R.id.guardians_recycler_view)
        kidsRecyclerView = view.findViewById(R.id.kids_recycler_view)

        responsibilitiesSwitch = view.findViewById(R.id.responsibilities_switch)
        gdprSwitch = view.findViewById(R.id.gdpr_switch)
        gdprKidsSwitch = view.findViewById(R.id.gdpr_kids_switch)

        headlineTextView = view.findViewById(R.id.headline_text_view)
        guardiansHeader = view.findViewById(R.id.guardians_header)
        kidsHeader = view.findViewById(R.id.kids_header)
        responsibilitiesTextView = view.findViewById(R.id.responsibilities_text_view)
        gdprTextView = view.findViewById(R.id.gdpr_text_view)
        gdprKidsTextView = view.findViewById(R.id.gdpr_kids_text_view)
        privacyTextView = view.findViewById(R.id.privacy_text_view)
        errorsTextView = view.findViewById(R.id.errors_text_view)
        deleteConsentTextView = view.findViewById(R.id.delete_consent_text_view)
        holidayDetailsTextView = view.findViewById(R.id.holiday_details_button_text)
        holidayIntervalTextView = view.findViewById(R.id.holiday_interval_button_text)
        consentLayout = view.findViewById(R.id.consent_layout)
        deleteConsentLayout = view.findViewById(R.id.delete_consent_layout)
        stayLayout = view.findViewById(R.id.holiday_details_button)

        // Created only after every findViewById above, so presenter callbacks into the setters
        // find their views assigned.
        overviewPresenter = KidsRegistrationOverviewPresenter(this)

        // OR-ing in the underline flag keeps the view's existing paint flags; both texts have
        // click listeners below.
        responsibilitiesTextView.setPaintFlags(responsibilitiesTextView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        privacyTextView.setPaintFlags(privacyTextView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        setClickListeners()
        // Called last, after the listeners are set, so that state the presenter pushes into the
        // views is wired up.
        overviewPresenter.viewCreated()
    }

    private fun setClickListeners() {
        cancelButton.setOnClickListener {
            overviewPresenter.cancelButtonPressed()
        }

        saveButton.setOnClickListener {
            overviewPresenter.saveButtonPressed()
        }

        stayLayout.setOnClickListener {
            overviewPresenter.stayButtonPressed()
        }

        addChildButton.setOnClickListener {
            overviewPresenter.addChildButtonPressed()
        }

        addGuardianButton.setOnClickListener {
            overviewPresenter.addGuardianButtonPressed()
        }

        // A Switch also fires this listener when isChecked is changed in code and the state really
        // changes, so the updateXSwitchState setters below send the new value back to the
        // presenter as well.
        responsibilitiesSwitch.setOnCheckedChangeListener { _, isChecked ->
            overviewPresenter.responsibilitiesStateChanged(isChecked)
        }

        gdprSwitch.setOnCheckedChangeListener { _, isChecked ->
            overviewPresenter.gdprStateChanged(isChecked)

        }

        gdprKidsSwitch.setOnCheckedChangeListener { _, isChecked ->
            overviewPresenter.gdprKidsStateChanged(isChecked)
        }

        deleteConsentButton.setOnClickListener {
            overviewPresenter.deleteButtonPressed()
        }

        responsibilitiesTextView.setOnClickListener {
            overviewPresenter.responsibilitiesPressed()
        }

        privacyTextView.setOnClickListener {
            overviewPresenter.privacyPressed()
        }
    }

    /**
     * The intent carries no extras; the caller learns only the result code. If the fragment is
     * detached, activity is null and nothing happens.
     */
    fun closeActivity(result: Int) {
        val returnIntent = Intent()
        activity?.setResult(result, returnIntent)
        activity?.finish()
    }

    /**
     * nextFragment is a navigation action or destination id, resolved by the nav host with id
     * registration_fragment.
     */
    fun navigateTo(nextFragment: Int) {
        activity?.findNavController(R.id.registration_fragment)?.navigate(nextFragment)
    }

    /**
     * The generated directions class puts kidsId into the navigation arguments of the child edit
     * screen.
     */
    fun navigateToEditKid(kidsId: Int) {
        val action = KidsRegistrationOverviewFragmentDirections.actionOverviewFragmentToChildFragment(kidsId)
        activity?.findNavController(R.id.registration_fragment)?.navigate(action)
    }

    fun navigateToEditGuardian(guardianId: Int) {
        val action = KidsRegistrationOverviewFragmentDirections.actionOverviewFragmentToGuardianFragment(guardianId)
        activity?.findNavController(R.id.registration_fragment)?.navigate(action)
    }

    /**
     * Every label falls back to an empty string, so a missing text shows as blank rather than the
     * word null.
     */
    fun setupButtons(texts: KidsOverviewTexts) {
        addGuardianButton.setText(texts.addGuardian ?: "")
        addChildButton.setText(texts.addKid ?: "")
        deleteConsentButton.setText(texts.deleteConsentLabel ?: "")
        holidayDetailsTextView.setText(texts.stayLabel ?: "")
    }

    fun setupToggles(texts: KidsOverviewTexts){
        gdprTextView.setText(texts.gdprLabel ?: "")
        gdprKidsTextView.setText(texts.gdprKidsLabel ?: "")
        responsibilitiesTextView.setText(texts.responsibilitiesLabel ?: "")
    }

    fun setupTexts(texts: KidsOverviewTexts){
        headlineTextView.setText(texts.headline ?: "")
        guardiansHeader.setText(texts.guardianHeadline ?: "")
        kidsHeader.setText(texts.kidHeadline ?: "")
        privacyTextView.setText(texts.gdprInfo ?: "")
        deleteConsentTextView.setText(texts.deleteConsentInfo ?: "")
        // Kept rather than shown, for the swipe controllers created afterwards.
        deleteText = texts.deleteLabel ?: ""
    }

    fun setStayDetailsText(text: String) {
        holidayIntervalTextView.setText(text)
    }

    /**
     * The item click hands the row's id, as Int, to the presenter, which picks the edit screen.
     */
    fun setKidsRecyclerView() {
        kidsAdapter = KidsOverviewRecyclerViewAdapter(context){
            overviewPresenter.kidButtonPressed(it.id.toInt())
        }

        kidsRecyclerView.layoutManager = LinearLayoutManager(context)
        kidsRecyclerView.adapter = kidsAdapter
        // The kids and guardians controllers are built the same way except for this boolean, true
        // here and false for guardians; onItemRemoved separates the two lists by its isChild flag
        // in the same way.
        val itemTouchHelper = ItemTouchHelper(KidsRegistrationItemSwipeController(view?.context, deleteText, true, this, 0, ItemTouchHelper.LEFT))
        itemTouchHelper.attachToRecyclerView(kidsRecyclerView)
    }

    fun setGuardiansRecyclerView() {
        guardiansAdapter = KidsOverviewRecyclerViewAdapter(context){
            overviewPresenter.guardianButtonPressed(it.id.toInt())
        }

        guardiansRecyclerView.layoutManager = LinearLayoutManager(context)
        guardiansRecyclerView.adapter = guardiansAdapter
        val itemTouchHelper = ItemTouchHelper(KidsRegistrationItemSwipeController(view?.context, deleteText, false, this, 0, ItemTouchHelper.LEFT))
        itemTouchHelper.attachToRecyclerView(guardiansRecyclerView)
    }

    /**
     * A null list leaves the adapter's current rows as they are; it does not clear them.
     */
    fun updateKidsList(kids: ArrayList<KidsRegistrationObject>?){
        kids?.let{
            kidsAdapter.updateDataset(it)
        }
    }

    fun updateGuardiansList(guardians: ArrayList<KidsRegistrationObject>?){
        guardians?.let {
            guardiansAdapter.updateDataset(it)
        }
    }

    /**
     * The two layouts are mutually exclusive: delete mode hides the consent switches, and normal
     * mode hides the delete option.
     */
    fun showDeleteLayout(shouldDisplayDelete: Boolean) {
        if (shouldDisplayDelete) {
            deleteConsentLayout.visibility = View.VISIBLE
            consentLayout.visibility = View.GONE
        } else {
            deleteConsentLayout.visibility = View.GONE
            consentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * An empty string hides the error view. Older text is not cleared, only hidden until the next
     * non-empty call.
     */
    fun setErrors(errors: String){
        if (errors.isEmpty()) {
            errorsTextView.visibility = View.GONE
        } else {
            errorsTextView.visibility = View.VISIBLE
            errorsTextView.setText(errors)
        }
    }

    /**
     * With a null child nothing is removed, but notifyDataSetChanged still rebinds every row of
     * the kids list.
     */
    fun deleteChildFromAdapter(child: KidsRegistrationObject? = null) {
        if (child != null) {
            kidsAdapter.removeItem(child)
        }
        kidsAdapter.notifyDataSetChanged()
    }

    /**
     * Same as for kids: a null guardian only triggers a full rebind of the guardians list.
     */
    fun deleteGuardianFromAdapter(guardian: KidsRegistrationObject?) {
        if (guardian != null) {
            guardiansAdapter.removeItem(guardian)
        }
        guardiansAdapter.notifyDataSetChanged()
    }

    fun updateResponsibilitiesSwitchState(isChecked: Boolean){
        responsibilitiesSwitch.isChecked = isChecked
    }

    fun updateGdprSwitchState(isChecked: Boolean) {
        gdprSwitch.isChecked = isChecked
    }

    fun updateGdprKidsSwitchState(isChecked: Boolean) {
        gdprKidsSwitch.isChecked = isChecked
    }

    /**
     * position is the adapter position of the swiped row. It is read from the adapter for that
     * list before the presenter changes any data.
     */
    override fun onItemRemoved(position: Int, isChild: Boolean) {
        if (isChild) {
            val child = kidsAdapter.getItem(position)
            overviewPresenter.deleteChild(child)
        } else {
            val guardian = guardiansAdapter.getItem(position)
            overviewPresenter.deleteGuardian(guardian)
        }
    }

    /**
     * Sends the user to the stay screen first when no valid stay exists for the checked hotel.
     */
    private fun attemptStayNavigation() {
        if (!userHasValidStay()) {
            navigateTo(R.id.action_overviewFragment_to_stayFragment)
        }
    }

    /**
     * The stay counts as valid only when the flag is exactly true. A null user, no stay for the
     * hotel, or a null flag all give false.
     */
    private fun userHasValidStay(): Boolean {
        val hotel = HotelManager.checkedHotel
        val stay = UserManager.user?.getStayForHotel(hotel)
        val isValid = stay?.kidsClubStayValid
        return isValid == true
    }
}
