/*
 * MembersInjector for AboutUsActivity that takes no dependencies. injectMembers has an empty body,
 * so a call changes nothing and does not even read the instance.
 */
package cn.cylemex.user.ui.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
    public AboutUsActivity_MembersInjector() {
    }

    @Override
    public void injectMembers(AboutUsActivity instance) {
    }
}
