/*
 * Screens get their view models here. One static provider instance, reached through getFactory,
 * offers one getter per screen. Each getter only calls a constructor and returns the result, so
 * the provider keeps no reference to what it hands out, and the caller owns each object from then
 * on. Adding a screen means adding one more getter of the same form.
 */
package com.gardario.haofangfa.factory;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.viewModel.APPViewModel;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.viewModel.ClassClassifyViewModel;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.viewModel.ClassListViewModel;
import com.gardario.haofangfa.viewModel.CollageViewModel;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.viewModel.InviteViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.viewModel.MyOrderListViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.viewModel.OrderViewModel;
import com.gardario.haofangfa.viewModel.PaySucViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.viewModel.RankListViewModel;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.viewModel.SplashViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.viewModel.UserInfoEditViewModel;

/**
 * 创建各页面的ViewModel，每次调用都是新的实例
 */
public class ViewModelFactoryProvider {
    /**
     * Created once during class initialisation. The provider has no other fields, so sharing it
     * between callers shares no mutable state.
     */
    private static final ViewModelFactoryProvider factory = new ViewModelFactoryProvider();

    /**
     * Returns the same provider object on every call; there is no lazy creation, so no null check
     * is needed.
     */
    public static ViewModelFactoryProvider getFactory() {
        return factory;
    }

    public APPViewModel getAppViewModel() {
        // Built with the no-argument constructor, like every getter here except the splash one.
        // Nothing is cached, so keeping the result is up to the caller.
        return new APPViewModel();
    }

    public BookMarkViewModel getBookMarkViewModel() {
        return new BookMarkViewModel();
    }

    public CartViewModel getCartViewModel() {
        return new CartViewModel();
    }

    public ClassClassifyViewModel getClassClassifyViewModel() {
        return new ClassClassifyViewModel();
    }

    public ClassDetailsViewModel getClassDetailsViewModel() {
        return new ClassDetailsViewModel();
    }

    public ClassListViewModel getClassListViewModel() {
        return new ClassListViewModel();
    }

    public CollageViewModel getCollageViewModel() {
        return new CollageViewModel();
    }

    public GiftCardViewModel getGiftCardViewModel() {
        return new GiftCardViewModel();
    }

    public HomeViewModel getHomeViewModel() {
        return new HomeViewModel();
    }

    public InviteViewModel getInviteViewModel() {
        return new InviteViewModel();
    }

    public LoginViewModel getLoginViewModel() {
        return new LoginViewModel();
    }

    public MyClassViewModel getMyClassViewModel() {
        return new MyClassViewModel();
    }

    public MyOrderListViewModel getMyOrderListViewModel() {
        return new MyOrderListViewModel();
    }

    public MyViewModel getMyViewModel() {
        return new MyViewModel();
    }

    public OrderViewModel getOrderViewModel() {
        return new OrderViewModel();
    }

    public PaySucViewModel getPaySucViewModel() {
        return new PaySucViewModel();
    }

    public PromotionViewModel getPromotionViewModel() {
        return new PromotionViewModel();
    }

    public RankListViewModel getRankListViewModel() {
        return new RankListViewModel();
    }

    public SearchViewModel getSearchViewModel() {
        return new SearchViewModel();
    }

    public SplashViewModel getSplashViewModel() {
        // The only getter that passes an argument: the welcome image resource id from the
        // generated R class. The splash picture is chosen here, so a different picture means
        // changing this line.
        return new SplashViewModel(R.mipmap.welcome);
    }

    public TalkMemberViewModel getTalkMemberViewModel() {
        return new TalkMemberViewModel();
    }

    public TaskViewModel getTaskViewModel() {
        return new TaskViewModel();
    }

    public UserInfoEditViewModel getUserInfoEditViewModel() {
        return new UserInfoEditViewModel();
    }
}
