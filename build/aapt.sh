#!/bin/bash
# Unpacks the AARs (classes into target/classes, res/ to aapt) and links the app's and the AARs' resources with aapt (v1)
# into target/resources.ap_ (read by Robolectric) and one R.java per package the code imports.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
S=""; P=""
for f in $T/aar-files/*.aar; do n=$T/aars/$(basename $f .aar); mkdir -p $n; (cd $n && unzip -qo ../../../$f classes.jar "res/*" AndroidManifest.xml 2>/dev/null || true); done
# aapt (v1) reads <item type="id"/>, not the newer <id/> shorthand
find $T/aars -path "*/res/values*/*.xml" -exec sed -i -E "s/<id name=(\"[^\"]*\")\s*\/>/<item type=\"id\" name=\1\/>/g" {} +
# framework-res.apk here is API 29: drop the API 31 attribute android:lStar that newer AndroidX declares
find $T/aars -path "*/res/values*/*.xml" -exec sed -i "/android:lStar/d" {} +
for d in $T/aars/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  case $d in */support-*) continue;; esac  # the old support library only lends ARouter its classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -f $d/AndroidManifest.xml ] && P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
# libraries built on the old support library get its AndroidX names, as an Android build jetifies them
python3 build/jetify.py $T/classes/com/alibaba/android/arouter $T/classes/com/scwang
# the packages whose R the app's code imports (com.mobile.opensdk.R is committed with its own ids)
APP=com.dranonix.commonlib:com.dranonix.bclloglibrary:com.dranonix.bclupgrade:com.dranonix.bclphoto:com.dranonix.bcwhome:com.dranonix.cbgaccess
APP=$APP:com.dranonix.cbgusermoudle:com.dranonix.smartcommunity.choosecommunity:com.dranonix.smartcommunity.eventreport
APP=$APP:com.dranonix.smartcommunity.home:com.dranonix.smartcommunity.house:com.dranonix.smartcommunity.main
APP=$APP:com.dranonix.smartcommunity.mine:com.dranonix.smartcommunity.push:com.dranonix.smartcommunity.vehicle
APP=$APP:com.dranonix.smartcommunity.workorder:com.dranonix.smartcommunity_message:com.dranonix.smartcommunity_remotedoor
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$APP$P" -F $T/resources.ap_
