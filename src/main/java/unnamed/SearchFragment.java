/*
 * Edits a static search Criteria through wheel dialogs and starts a result list with it. Each
 * onAttach replaces the criteria with what UserRepository builds for the session user, and
 * onViewInflated writes their values into the option rows. Clicking an option row opens a dialog
 * tied to a button id. The dialog returns that id as the request code to onResult, which writes
 * the values into the criteria and redraws the rows. Confirm clears the cached results, gives a
 * new SearchResultFragment the criteria, saves them and passes the fragment to the activity.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.model.Criteria;

public class SearchFragment extends BaseRequestFragment implements OnDialogResultListener {
    /**
     * Static, so every instance shares it; it is replaced on each attach.
     */
    protected static Criteria criteria;
    protected CriteriaDialog criteriaDialog;

    static {
        SearchFragment.criteria = null;
    }

    private void showDialogFor(final int id) {
        // The clicked row picks both the dialog type and the request code the dialog reports back.
        // Age and height use a range wheel, income and education use an option wheel, and location
        // uses a location wheel.
        if (id == R.id.search_option_age || id == R.id.search_option_height) {
            this.criteriaDialog = new RangeWheelDialog(this.getActivity(), id == R.id.search_option_age ? R.id.btnCriteriaAge : R.id.btnCriteriaHeight);
        }
        else if (id == R.id.search_option_income || id == R.id.search_option_education) {
            this.criteriaDialog = new OptionWheelDialog(this.getActivity(), id == R.id.search_option_income ? R.id.btnIncome : R.id.btnEducation);
        }
        else if (id == R.id.search_option_location) {
            this.criteriaDialog = new LocationWheelDialog(this.getActivity(), R.id.btnCriteriaLocation);
        }
        this.criteriaDialog.addListener(this);
        // The dialog opens on the current criteria values.
        this.criteriaDialog.setModel(SearchFragment.criteria);
        this.criteriaDialog.show();
    }

    @Override
    protected void onViewInflated() {
        this.updateCriteriaViews();
    }

    @Override
    public void onResult(final int requestCode, final boolean isConfirmed, final Object[] resultArray) {
        // A cancelled dialog or an empty result leaves the criteria as they are.
        if (isConfirmed && resultArray != null && resultArray.length > 0) {
            final Object first = resultArray[0];
            Object second = null;
            if (resultArray.length > 1) {
                second = resultArray[1];
            }
            switch (requestCode) {
            case R.id.btnCriteriaAge: {
                // Range dialogs return two numeric strings, start first and end second; for
                // example "25" and "30" set ages 25 to 30. Text that is not a number makes
                // parseInt throw NumberFormatException.
                SearchFragment.criteria.setAgeStart(Integer.parseInt((String) first));
                SearchFragment.criteria.setAgeEnd(Integer.parseInt((String) second));
                break;
            }
            case R.id.btnCriteriaHeight: {
                SearchFragment.criteria.setHeightStart(Integer.parseInt((String) first));
                SearchFragment.criteria.setHeightEnd(Integer.parseInt((String) second));
                break;
            }
            case R.id.btnIncome: {
                SearchFragment.criteria.setIncome((String) first);
                break;
            }
            case R.id.btnEducation: {
                SearchFragment.criteria.setEducation((String) first);
                break;
            }
            case R.id.btnCriteriaLocation: {
                // The location dialog returns the province first and the city second.
                SearchFragment.criteria.setLocationProvince((String) first);
                SearchFragment.criteria.setLocationCity((String) second);
                break;
            }
            }
            this.updateCriteriaViews();
        }
    }

    protected void updateCriteriaViews() {
        if (SearchFragment.criteria != null) {
            final TextView ageView = (TextView) this.findViewByIdSafe(R.id.search_option_age_value);
            ageView.setText(SearchFragment.criteria.getAgeRangeStr());
            final TextView locationView = (TextView) this.findViewByIdSafe(R.id.search_option_location_value);
            // Province and city are joined with no separator between them.
            locationView.setText(SearchFragment.criteria.getLocationProvince()
                    + SearchFragment.criteria.getLocationCity());
            final TextView heightView = (TextView) this.findViewByIdSafe(R.id.search_option_height_value);
            heightView.setText(SearchFragment.criteria.getHeightRangeStr());
            final TextView educationView = (TextView) this.findViewByIdSafe(R.id.search_option_education_value);
            educationView.setText(SearchFragment.criteria.getEducationStr());
            final TextView incomeView = (TextView) this.findViewByIdSafe(R.id.search_option_income_value);
            incomeView.setText(SearchFragment.criteria.getIncomeStr());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setLayoutRes(2130903089);
        this.setTitleRes(2131165207);
        // Runs on every attach, so criteria edited on an earlier visit are replaced here.
        SearchFragment.criteria = UserRepository.buildDefaultCriteria(AppSession.getInstance().getUserInfo().getUserID());
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        switch (id) {
        case R.id.search_option_age:
        case R.id.search_option_height:
        case R.id.search_option_income:
        case R.id.search_option_education:
        case R.id.search_option_location: {
            this.showDialogFor(id);
            break;
        }
        case R.id.search_confirm_btn: {
            // The static results are cleared first, so the new fragment's onViewInflated finds an
            // empty cache and starts a fresh search.
            SearchResultFragment.clearResults();
            final SearchResultFragment fragment = new SearchResultFragment();
            fragment.setCriteria(SearchFragment.criteria);
            UserRepository.saveCriteria(SearchFragment.criteria);
            this.activity.onDataReceived(fragment);
            break;
        }
        default: {
            super.onClick(view);
            break;
        }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchFragment");
    }

}
