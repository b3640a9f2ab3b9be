# Unpacks the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files,
# puts their classes on the class path (target/classes; androidx.test ones in target/test-classes),
# links src/main/res with the libraries' res through Debian's aapt into R.java and target/resources.ap_,
# and writes Robolectric's test_config.properties so that it loads those binary resources.
set -e
T=target
mkdir -p src/main/assets $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
# unzip exits 11 when the excluded META-INF is not in the jar: that is no error here.
jar_into() { (cd $1 && unzip -qo "$2" -x 'META-INF/*') || [ $? -eq 11 ]; }
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -qo ../../../$f); done
S=""; P=""
for d in $T/aar/*/; do
  case $d in *androidx.test*) jar_into $T/test-classes "$PWD/$d/classes.jar"; continue;; esac
  [ -f $d/classes.jar ] && jar_into $T/classes "$PWD/$d/classes.jar"
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fendatix.pa\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
